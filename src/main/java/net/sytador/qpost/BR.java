/*
 * Holds fixed int ids, one per property name, numbered in sequence from 0 for _all through 27 for
 * viewModel, so other code can refer to a property by number instead of by string.
 */
package net.sytador.qpost;

public class BR {
	/**
	 * The ids are distinct and contiguous, so any table indexed by them needs 28 slots and a new
	 * name would take 28 to stay distinct.
	 */
	public static final int _all = 0;
	public static final int buttonType = 1;
	public static final int chatMemberInfo = 2;
	public static final int colorStr = 3;
	public static final int creator = 4;
	public static final int creatorVisible = 5;
	public static final int data = 6;
	public static final int favorite = 7;
	public static final int goods = 8;
	public static final int groupViewModel = 9;
	public static final int image = 10;
	public static final int isChecked = 11;
	public static final int isNotFriend = 12;
	public static final int isVeldarenMember = 13;
	public static final int isSeekBarEnable = 14;
	public static final int lastIndex = 15;
	public static final int memberCount = 16;
	public static final int message = 17;
	public static final int messageInfo = 18;
	public static final int name = 19;
	public static final int nameStr = 20;
	public static final int position = 21;
	public static final int profileUrl = 22;
	public static final int profileVisible = 23;
	public static final int quizData = 24;
	public static final int startIndex = 25;
	public static final int useStore = 26;
	public static final int viewModel = 27;
}
