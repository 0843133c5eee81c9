package gmkt.inc.android.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * <p>title         : GMKT_GroupExpandableListLayout 클래스</p>
 * <p>description   : 그룹 Expandable 리스트 레이아웃 클래스</p>
 */
public class GMKT_GroupExpandableListLayout extends RelativeLayout
{
	/** 고정 그룹 영역 기본 탑 */
	private RelativeLayout mGroupTopLayout;
	/** 고정 그룹 기본 탑 그룹명 텍스트 뷰 */
	private TextView mGroupNameTextView;
	/** 고정 그룹 기본 탑 인디케이터 이미지 뷰 */
	private ImageView mGroupIndicatorImageView;
	/** Expand 관련 이미지 리소스 ID */
	private int[] mGroupIndicatorImageResIDs;
	/** 확장 리스트 영역 레이아웃 */
	private RelativeLayout mExpandableLayout;
	/** 확장 리스트 */
	private ExpandableListView mExpandableListView;
	
	/** 생성자 */
	public GMKT_GroupExpandableListLayout(Context context)
	{
		// This constructor and the three-argument one skip initialisation, so every field stays
		// null; the null checks below turn the methods into no-ops, except hideGroupDescTopLayout
		// and addChildLayoutToGroupTopLayout.
		super(context);
	}
	
	/** 생성자 */
	public GMKT_GroupExpandableListLayout(Context context, AttributeSet attr)
	{
		super(context, attr);
		// The container is built first because initExpandableListView adds the list into
		// mExpandableLayout.
		this.initContainerLayout(context);
		this.initExpandableListView(context);
	}
	
	/** 생성자 */
	public GMKT_GroupExpandableListLayout(Context context, AttributeSet attr, int defaultStyleID)
	{
		// Like the one-argument constructor, this leaves the layouts and list uncreated.
		super(context, attr, defaultStyleID);

	}
	
	/**
	 * <pre>
	 * Container 레이 아웃 초기화
	 * </pre>
	 * @param context
	 */
	private void initContainerLayout(Context context) 
	{
		// 확장 레이아웃 초기화
		this.mExpandableLayout = new RelativeLayout(context);
		// 레이아웃 매개변수 정의
		RelativeLayout.LayoutParams paramsExpandableLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		this.mExpandableLayout.setLayoutParams(paramsExpandableLayout);
		// Added first, the list area lies under the group top bar, which overlaps its top edge.
		this.addView(this.mExpandableLayout);
		
		// 그룹 탑 레이아웃 초기화
		this.mGroupTopLayout = new RelativeLayout(context);
		// 레이아웃 매개변수 정의 
		RelativeLayout.LayoutParams paramsGroupTopLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		this.mGroupTopLayout.setLayoutParams(paramsGroupTopLayout);
		// Added second so the top bar draws over the list in this RelativeLayout.
		this.addView(this.mGroupTopLayout);
	}
	
	/**
	 * <pre>
	 * Expandable 리스트 초기화
	 * </pre>
	 * @param context
	 */
	private void initExpandableListView(Context context) 
	{
		// 확장 리스트뷰 초기화
		this.mExpandableListView = new ExpandableListView(context);
		// 그룹 인디케이터 없따.
		this.mExpandableListView.setGroupIndicator(null);
		// 레이아웃 매개변수 정의 
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		this.mExpandableListView.setLayoutParams(params);
		// A transparent cache colour hint avoids a black background flashing while the list
		// scrolls.
		this.mExpandableListView.setCacheColorHint(Color.TRANSPARENT);
		// 확장 레이아웃에 추가
		this.mExpandableLayout.addView(this.mExpandableListView);
	}
	
	/**
	 * <pre>
	 * 그룹 탑 레이아웃에 뷰 추가
	 * </pre>
	 * @param viewAdd 추가할 뷰
	 * @param groupNameTextViewResID 그룹 명 화면 리소스 ID
	 * @param groupIndicatorImageViewResID 그룹 인더케이터 이미지 뷰 ID
	 * @param expandableIconResIDs
	 */
	public void addChildLayoutToGroupTopLayout(View viewAdd, final int groupNameTextViewResID, final int groupIndicatorImageViewResID, int[] expandableIconResIDs)
	{
		// 그룹 영역 화면 텍스트 뷰
		this.mGroupNameTextView = (TextView) viewAdd.findViewById(groupNameTextViewResID);
		// 그룹 인디케이터 이미지 뷰
		this.mGroupIndicatorImageView = (ImageView) viewAdd.findViewById(groupIndicatorImageViewResID);
		// 그룹 영역 아이콘 이미지 리소스 
		this.mGroupIndicatorImageResIDs = expandableIconResIDs;
		// 화면 추가
		this.mGroupTopLayout.addView(viewAdd);
		// Brings the top bar back above the list after the views are changed.
		this.mGroupTopLayout.bringToFront();
	}
	
	/**
	 * <pre>
	 * 그룹 탑 레이아웃 데이터 정의
	 * </pre>
	 * @param strGroupDesc 그룹 설명 문구
	 * @param bExpand 그룹 Expand 여부
	 */
	public void setGroupTopLayoutData(String strGroupDesc, boolean bExpand)
	{
		// 그룹명 화면 텍스트 뷰 정의
		if(null != this.mGroupNameTextView)
		{
			// 화면 노출 
			this.mGroupNameTextView.setText(strGroupDesc);
			
			// 그룹 인디케이터 이미지 화면 노출
			if(null != this.mGroupIndicatorImageView && 2 <= mGroupIndicatorImageResIDs.length)
			{
				// 그룹 풀쳐 졌다면
				if(true == bExpand)
				{
					// Index 0 is the expanded icon and index 1 the collapsed one; the array must
					// hold at least two entries, and a null array set earlier throws here.
					this.mGroupIndicatorImageView.setBackgroundResource(this.mGroupIndicatorImageResIDs[0]);
				}
				else
				{
					this.mGroupIndicatorImageView.setBackgroundResource(this.mGroupIndicatorImageResIDs[1]);
				}
			}
		}
	}
	
	/**
	 * <pre>
	 * 그룹 탑 레이아웃 감추기
	 * </pre>
	 * @param bHide Hide True인 경우 감추기
	 */
	public void hideGroupDescTopLayout(boolean bHide)
	{	
		// 그룹 탑 레이아웃 존재하다면 
		if(null != this.mGroupTopLayout)
		{
			// 감추기 
			if(true == bHide)
			{
				this.mGroupTopLayout.setVisibility(View.GONE);
			}
			else
			{
				this.mGroupTopLayout.setVisibility(View.VISIBLE);
			}
		}
	}	
	
	/**
	 * <pre>
	 * 감추기 확장 리스트 레이아웃 처리
	 * </pre>
	 * @param bHide 감추기 플래그
	 */
	public void hideExpandableListLayout(boolean bHide)
	{
		if(null != this.mExpandableLayout)
		{
			if(true == bHide)
			{
				this.mExpandableLayout.setVisibility(View.GONE);
			}
			else
			{
				this.mExpandableLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/** 
	 * <pre>
	 * 모든 그룹 열기
	 * </pre>
	 */
	public void expandGroupAll()
	{
		// 확장 리스트가 존재하다면
		if(null != this.mExpandableListView)
		{
			// 그룹 개수 얻기
			int groupCount = this.mExpandableListView.getExpandableListAdapter().getGroupCount();
			
			// 반복문 처리
			for(int i=0; i<groupCount; i++)
			{
				// 그룹 확장하기
				this.mExpandableListView.expandGroup(i);
			}
		}
	}
	
	/**
	 * <pre>
	 * 모든 그룹 닫기
	 * </pre>
	 */
	public void collapseGroupAll()
	{
		// 확장 리스트가 존재하다면
		if(null != this.mExpandableListView)
		{
			// 그룹 개수 얻기
			int groupCount = this.mExpandableListView.getExpandableListAdapter().getGroupCount();
			
			// 반복문 처리
			for(int i=0; i<groupCount; i++)
			{
				// 그룹 닫기
				this.mExpandableListView.collapseGroup(i);
			}
		}
	}
	
	/**
	 * <pre>
	 * 선택 모드 정의
	 * </pre>
	 * @param iChoiceMode ListView.CHOICE_MODE_SINGLE / ListView.CHOICE_MODE_MULTIPLE
	 */
	public void selectMode(int iChoiceMode)
	{
		// 확장 리스트가 존재하다면
		if(null != this.mExpandableListView)
		{
			// 자식 아이템의 포커스 금지
			this.mExpandableListView.setItemsCanFocus(false);
			
			// 단일 선택 모드 or 멀티 선택 모드
			this.mExpandableListView.setChoiceMode(iChoiceMode);
		}
	}
	
	/**
	 * <pre>
	 * Expandable List View 전달
	 * </pre>
	 * @return
	 */
	public ExpandableListView getExpandableListView()
	{
		// Can be null when the view was built without attributes, and expandGroupAll and
		// collapseGroupAll throw if no adapter has been set.
		return mExpandableListView;
	}
}
