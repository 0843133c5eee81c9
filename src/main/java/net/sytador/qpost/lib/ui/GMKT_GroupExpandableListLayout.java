package net.sytador.qpost.lib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * GMKT_GroupExpandableListLayout은 상단에 TextView, 중간에 ExpandableListView를 갖는 클래스이다.<br>
 * 
 */
public class GMKT_GroupExpandableListLayout extends RelativeLayout
{
	// ==============================================================================================================
	// Constructors
	// ==============================================================================================================

	public GMKT_GroupExpandableListLayout(Context context)
	{
		super(context);
	}

	/**
	 * Only this constructor builds the inner views; the other two leave every member null, and the
	 * public methods then do nothing or throw.
	 */
	public GMKT_GroupExpandableListLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// The container must exist before the list view, since the list view is added into it.
		initContainerLayout(context);
		initExpandableListView(context);
	}

	public GMKT_GroupExpandableListLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	// ==============================================================================================================
	// Member variables
	// ==============================================================================================================
	private RelativeLayout mGroupTopLayout = null;
	private RelativeLayout mExpandableLayout = null;
	private ExpandableListView mExpandableListView = null;

	private TextView mGroupNameTextView = null;
	private ImageView mGroupIndicatorImageView = null;
	private int[] mGroupIndicatorImageResIDs = null; // 그룹 인디케이터 ImageView의 배경 리소스 ID 리스트 (0: 확장, 1: 축소)

	/**
	 * 확장 리스트뷰와 그룹 리스트뷰를 담을 컨테이너 레이아웃을 생성하여 뷰에 추가한다.
	 */
	private void initContainerLayout(Context context)
	{
		// 아이콘 그룹과 자녀 리스트 그룹핑 레이아웃(RelativeLayout)                                          
		mExpandableLayout = new RelativeLayout(context);
		// The list container is added first and the top layout second, so the top layout draws
		// above the list.
		RelativeLayout.LayoutParams expandableLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		mExpandableLayout.setLayoutParams(expandableLayoutParam);
		// add - group, child layout (그룹-자녀)
		addView(mExpandableLayout);

		// 아이콘 그룹 TopLayout 생성
		mGroupTopLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams groupTopLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mGroupTopLayout.setLayoutParams(groupTopLayoutParam);
		// add - group top layout (Top Mode)
		addView(mGroupTopLayout);
	}

	/**
	 * 그룹 리스트뷰와 자식 서브그룹 리스트뷰를 가진 뷰를 생성하여 그룹 레이아웃에 삽입한다.
	 */
	private void initExpandableListView(Context context)
	{
		mExpandableListView = new ExpandableListView(context);
		// Passing null removes the default group arrow; the arrow state is shown by the top
		// layout's indicator image instead.
		mExpandableListView.setGroupIndicator(null);

		RelativeLayout.LayoutParams expandableListViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		mExpandableListView.setLayoutParams(expandableListViewParam);
		// A cache color hint of 0 (transparent) keeps the list background from flashing a solid
		// color while scrolling.
		mExpandableListView.setCacheColorHint(0);

		// add - group, child layout (그룹-자녀)
		mExpandableLayout.addView(mExpandableListView);
	}

	/**
	 * 그룹 TopLayout에 보여질 개별 레이아웃을 addView 한다. 주로 텍스트와, 현재 아이콘 뷰 상태를 나타내는 이미지 뷰를 쓰고자 할 때 삽입한다.
	 */
	public void addChildLayoutToGroupTopLayout(View childLayout, int _groupNameTextViewResID, int _groupIndicatorImageViewResID, int[] _GanrelViewListIcons)
	{
		// The views are looked up inside childLayout, so both IDs must exist in that layout or the
		// fields end up null.
		mGroupNameTextView = (TextView) childLayout.findViewById(_groupNameTextViewResID);

		mGroupIndicatorImageView = (ImageView) childLayout.findViewById(_groupIndicatorImageViewResID);
		// The array is kept by reference; index 0 is the expanded image and index 1 the collapsed
		// one.
		mGroupIndicatorImageResIDs = _GanrelViewListIcons;

		// 그룹 TopLayout에 추가하고 맨 앞으로 가져온다.
		mGroupTopLayout.addView(childLayout);
		// Brings the top layout above the list, which is added earlier and fills the whole view.
		mGroupTopLayout.bringToFront();
	}

	/**
	 * 그룹 TopLayout에 보여질 보여질 textView와, 액션 버튼 상태(expand or collapse)에 따른 이미지뷰 상태를 지정한다.
	 */
	public void setGroupTopLayoutData(String strGroupDesc, boolean bExpand)
	{
		// 그룹 네임 설정
		if (mGroupNameTextView != null)
		{
			mGroupNameTextView.setText(strGroupDesc);

			// 이미지 상태 변경 (확장 상태는 0번, 접힌 상태는 1번 리소스)
			if (mGroupIndicatorImageView != null && mGroupIndicatorImageResIDs.length >= 2)
			{
				if (bExpand) mGroupIndicatorImageView.setBackgroundResource(mGroupIndicatorImageResIDs[0]);
				else mGroupIndicatorImageView.setBackgroundResource(mGroupIndicatorImageResIDs[1]);
			}
		}
	}

	/**
	 * 그룹 TopLayout을 Visibility 하거나, InVisibility 한다.
	 */
	public void hideGroupDescTopLayout(boolean bHide)
	{
		// GONE frees the top layout's space as well as hiding it.
		if (mGroupTopLayout != null)
		{
			if (bHide) mGroupTopLayout.setVisibility(View.GONE);
			else mGroupTopLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 내부 확장 리스트뷰를 보이거나 가린다.
	 */
	public void hideExpandableListLayout(boolean bHide)
	{
		if (mExpandableLayout != null)
		{
			if (bHide) mExpandableLayout.setVisibility(View.GONE);
			else mExpandableLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 모든 그룹 아이템을 확장한다.
	 */
	public void expandGroupAll()
	{
		if (mExpandableListView != null)
		{
			// Needs an adapter to be set first, or getExpandableListAdapter() returns null and
			// this throws.
			int groupCount = mExpandableListView.getExpandableListAdapter().getGroupCount();
			for (int i = 0; i < groupCount; i++)
				mExpandableListView.expandGroup(i);
		}
	}

	/**
	 * 모든 그룹 아이템을 축소한다.
	 */
	public void collapseGroupAll()
	{
		if (mExpandableListView != null)
		{
			// Same as expandGroupAll: an adapter must be set before calling.
			int groupCount = mExpandableListView.getExpandableListAdapter().getGroupCount();
			for (int i = 0; i < groupCount; i++)
				mExpandableListView.collapseGroup(i);
		}
	}
	
	/**
	 * 현재 확장 리스트뷰의 아이템 선택 모드를 지정할 수 있다. (choiceModeNone | choiceModeSingle | ChoiceModeMulti) 
	 * @param iChoiceMode 선택 모드 
	 */
	public void selectMode(int iChoiceMode)
	{
		if (mExpandableListView != null)
		{
			// Turning item focus off lets a row click reach the list, so the choice mode can check
			// items.
			mExpandableListView.setItemsCanFocus(false);

			// 선택 리스트 모드에 따라 각 아이템을 단일 선택할 것인지, 혹은 복수 선택 할 것인지 아니면 선택을 못 하게 할 것인지 설정한다.
			mExpandableListView.setChoiceMode(iChoiceMode);
		}
	}

	public ExpandableListView getExpandableListView()
	{
		return mExpandableListView;
	}
}
