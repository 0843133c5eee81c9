package gmkt.inc.android.common.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * <p>title         : GMKT_NoTitleActivity 클래스</p>
 * <p>description   : 노타이틀 Activity 클래스</p>
 */
public class GMKT_NoTitleActivity extends Activity 
{
	/** 화면 타이틀바 없는 Activity onCreate */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// 타이틀바 없사용.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// 슈퍼클래스 호출
		super.onCreate(savedInstanceState);
	}	
}
