/*
 * Feeds an expandable list of call-log entries: each CallHistoryInfo in the backing list becomes
 * one group row, and only group-call entries have children, one per call member. Rows are inflated
 * once and then reused, with a wrapper kept in the view tag that finds and caches its child views
 * on first access. getCallHistoryMember builds member lists either from the entry's stored
 * FriendInfo list or by parsing its caret-separated memo and Q_id fields against the contacts
 * store, and writes the result back to the entry. One highlighted group and one highlighted child
 * are tracked by position and toggled from outside, and clicks on the wrapped buttons and images
 * are passed on to one externally set listener.
 */
package net.sytador.qpost.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.ContactsInfo;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.call.data.CallHistoryInfo;
import net.sytador.qpost.data.GroupListViewWrapper;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.lib.ui.SYTADOR_ImageRoundedView;
import net.sytador.qpost.ui.custom.GroupProfileImageView;
import net.sytador.qpost.ui.picture.customgallery.ui.PictureManager;
import net.sytador.qpost.util.QUtil;

public class QLogCallHistoryExpandableListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
	private LayoutInflater mInflater = null;
	/**
	 * Held by reference, not copied, so changes the caller makes to this list show up on the next
	 * bind; setDataSet swaps in a new list.
	 */
	private ArrayList<CallHistoryInfo> mCallHistoryData = null;
	/**
	 * Target that onClick passes clicks to; while null, clicks on the wrapped views are dropped.
	 */
	private View.OnClickListener mOnClickListener = null;

	/**
	 * Qid of the local user, read once in the constructor; group avatars skip the member whose qid
	 * matches it.
	 */
	private String myQid = "";

	/**
	 * Position of the highlighted group row, or -1 for none; setDataSet shifts it when the list
	 * size changes.
	 */
	private int checkCallInfoPosition = -1;
	/**
	 * Position of the highlighted member, or -1 for none. Only childPosition is compared against
	 * it, so the same index is highlighted in every expanded group.
	 */
	private int checkCallMemberPosition = -1;

	private Context mContext;
	/**
	 * Created on first use by getDateToString and reused after that.
	 */
	private SimpleDateFormat sdf;

	public QLogCallHistoryExpandableListAdapter(Context context, ArrayList<CallHistoryInfo> callLogList) {
		mContext = context;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mCallHistoryData = callLogList;
		myQid = DeviceInfo.getUserQid();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Packs group and child into one id, e.g. group 2, child 5 gives 2*1024+5 = 2053. Ids stay
		// distinct while a group has fewer than 1024 children.
		return groupPosition * 1024 + childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		View row;
		QcallHistoryItemsChildListWrapper wrapper;

		// Standard view reuse: a new row gets a wrapper stored in its tag, and a recycled row gets
		// its wrapper back from that tag.
		if (convertView == null) {
			row = newChildView(isLastChild, parent);
			wrapper = new QcallHistoryItemsChildListWrapper(row);
			row.setTag(wrapper);
		} else {
			row = convertView;
			wrapper = (QcallHistoryItemsChildListWrapper) row.getTag();
		}
		// Binding is always redone, because a recycled row still shows the member it was last
		// bound to.
		bindChildView(wrapper, groupPosition, childPosition, row, mCallHistoryData.get(groupPosition));
		return row;
	}

	public View newChildView(boolean isLastChild, ViewGroup parent) {
		// The row is not attached here; the list attaches it to parent itself.
		return (mInflater.inflate(R.layout.buddy_link_member_row, parent, false));
	}

	private void bindChildView(QcallHistoryItemsChildListWrapper wrapper, int groupPosition, int childPosition, View row, CallHistoryInfo callHistoryInfo) {
		RelativeLayout layout = wrapper.getChildLayout();
		ImageView profileImageView = wrapper.getProfileImageView();
		ImageView checkImageView = wrapper.getCheckImageView();
		TextView nameTextView = wrapper.getMainTextView();
		TextView stateTextView = wrapper.getStateTextView();
		TextView profileButton = wrapper.getProfileButton();

		// The member list is rebuilt on every bind, and childPosition indexes into it. Its size
		// matches what getChildrenCount reported for the same group.
		ArrayList<FriendInfo> friendInfoList = getCallHistoryMember(callHistoryInfo);

		FriendInfo pi = friendInfoList.get(childPosition);
		// The tag tells the click listener which member the button belongs to.
		profileButton.setTag(pi);
		PictureManager.imageDownLoader(pi.getProfile_img_url(), profileImageView, R.drawable.img_profile_118);
		nameTextView.setText(pi.getName());

		// The label comes from the member's group call type. Any other type, including null,
		// clears the text so a reused row does not keep an old label.
		if (pi.getGroupCallType() == CallManager.TYPE.VELDAREN) {
			stateTextView.setText("Live10");
		} else if (pi.getGroupCallType() == CallManager.TYPE.PHONE) {
			stateTextView.setText("Mobile");
		} else if (pi.getGroupCallType() == CallManager.TYPE.QTALKPHONE) {
			stateTextView.setText("Qnumber");
		} else {
			stateTextView.setText("");
		}

		// The highlighted member shows the check mark and profile button in place of the state
		// label. Both branches set every view, because rows are reused.
		if (checkCallMemberPosition == childPosition) {
			checkImageView.setVisibility(View.VISIBLE);
			profileButton.setVisibility(View.VISIBLE);
			stateTextView.setVisibility(View.GONE);
			layout.setSelected(true);
		} else {
			layout.setSelected(false);
			checkImageView.setVisibility(View.GONE);
			profileButton.setVisibility(View.GONE);
			stateTextView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Only GROUP_CALL entries can be expanded. Computing the count for them also builds the
		// member list and stores it on the entry.
		return mCallHistoryData.get(groupPosition).getType() != CallManager.CALL_LOG_TYPE.GROUP_CALL ? 0
				: getCallHistoryMember(mCallHistoryData.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mCallHistoryData.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mCallHistoryData.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Same scale as getChildId with child 0. Because hasStableIds is true, ids follow position
		// rather than the entry.
		return groupPosition * 1024;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View row;
		QcallHistoryItemsListWrapper wrapper;

		if (convertView == null) {
			row = newGroupView(isExpanded, parent);
			wrapper = new QcallHistoryItemsListWrapper(row);
			row.setTag(wrapper);
		} else {
			row = convertView;
			wrapper = (QcallHistoryItemsListWrapper) row.getTag();
		}

		// The divider is hidden only above the first row. The end line shows only on the last row,
		// e.g. with 5 entries only position 4 shows it.
		if (groupPosition == 0) {
			wrapper.getDivider().setVisibility(View.GONE);
		} else {
			wrapper.getDivider().setVisibility(View.VISIBLE);
		}

		if (mCallHistoryData != null && mCallHistoryData.size() > 0 && mCallHistoryData.size() - 1 == groupPosition) {
			wrapper.getEndLine().setVisibility(View.VISIBLE);
		} else {
			wrapper.getEndLine().setVisibility(View.GONE);
		}

		// The entry's group click state is passed in as bindGroupView's isExpanded argument.
		bindGroupView(wrapper, mCallHistoryData.get(groupPosition), mCallHistoryData.get(groupPosition).getmGroupClickState(), groupPosition, row);
		return row;
	}

	public View newGroupView(boolean isExpanded, ViewGroup parent) {
		return (mInflater.inflate(R.layout.log_call_history_group_list_row, parent, false));
	}

	/**
	 * Returns the call's members. If the entry already holds a list, each member is swapped for
	 * its contact by qid. Otherwise the list is parsed from the log fields and stored on the
	 * entry, so the next call takes the first branch.
	 */
	public ArrayList<FriendInfo> getCallHistoryMember(CallHistoryInfo callHistoryInfo) {
		if (callHistoryInfo.getFriendInfoList() != null) {
			// prefer the stored contact for each member when one exists
			ArrayList<FriendInfo> list = new ArrayList<FriendInfo>();
			// A new list is made on each call and the stored list is left alone. Members found in
			// contacts show current contact data, and the rest keep their logged values.
			for (FriendInfo person : callHistoryInfo.getFriendInfoList()) {
				FriendInfo member = Contacts.getInstance().findPersonByQidWithSA(person.getQ_id());
				if (member != null) {
					list.add(member);
				} else {
					list.add(person);
				}
			}
			return list;
		} else {
			ArrayList<FriendInfo> memberList = new ArrayList<FriendInfo>();
			// Entries with a hid of 0 or less get an empty list, which is stored all the same.
			if (callHistoryInfo.getHid() > 0) {
				// memo is name^name, Q_id is qid:number:callType:pid^qid:number:callType:pid
				if (callHistoryInfo.getType().getTypeStr().equals("G")
						&& !TextUtils.isEmpty(callHistoryInfo.getMemo())) {
					// Parallel lists with one slot per non-empty Q_id segment. E.g.
					// "q1:null:C:7^null:555:C:null" gives qids ["q1",""], numbers ["","555"], call
					// types ["C","C"], pids ["7","null"].
					ArrayList<String> qidList = new ArrayList<String>();
					ArrayList<String> pNumberList = new ArrayList<String>();
					ArrayList<String> callTypeList = new ArrayList<String>();
					ArrayList<String> pidList = new ArrayList<String>();

					String[] names = callHistoryInfo.getMemo().split("\\^");
					String[] qidsAndNumbersAndCallTypes = callHistoryInfo.getQ_id().split("\\^");

					if (qidsAndNumbersAndCallTypes.length > 0) {
						for (String qidAndNumberAndCallType : qidsAndNumbersAndCallTypes) {
							if (!TextUtils.isEmpty(qidAndNumberAndCallType)) {
								String[] arrQidAndNumberAndCallTypeAndPid = qidAndNumberAndCallType.split(":");
								// Each segment needs at least four colon-separated parts. If both
								// qid and number are "null", only the qid is blanked and the
								// number keeps the text "null", which is filtered again further
								// down.
								if (arrQidAndNumberAndCallTypeAndPid[0].equals("null")) {
									qidList.add("");
									pNumberList.add(arrQidAndNumberAndCallTypeAndPid[1]);
								} else if (arrQidAndNumberAndCallTypeAndPid[1].equals("null")) {
									qidList.add(arrQidAndNumberAndCallTypeAndPid[0]);
									pNumberList.add("");
								} else {
									qidList.add(arrQidAndNumberAndCallTypeAndPid[0]);
									pNumberList.add(arrQidAndNumberAndCallTypeAndPid[1]);
								}

								callTypeList.add(arrQidAndNumberAndCallTypeAndPid[2]);
								pidList.add(arrQidAndNumberAndCallTypeAndPid[3]);
							}
						}
					}

					// names[i] is paired with the i-th parsed segment, so the memo and Q_id fields
					// must list members in the same order and count.
					for (int i = 0; i < names.length; i++) {
						FriendInfo pi = null;
						long pid = 0;
						String qID = "";
						CallManager.TYPE groupCallType = null;
						String memberKind = null;

						ArrayList<ContactsInfo> contactList = null;

						memberKind = callTypeList.get(i);

						// Contacts are searched only for a real qid; otherwise qID stays empty and
						// pi stays null.
						if (TextUtils.isEmpty(qidList.get(i)) == false && qidList.get(i).equals("null") == false) {
							pi = Contacts.getInstance().findPersonByQidWithSA(qidList.get(i));
							qID = qidList.get(i);
						}

						// Maps the logged call type string to the member's group call type. A
						// string that matches none of these leaves it null, and bindChildView then
						// shows a blank label.
						if (callTypeList.get(i).equals(CallManager.CALL_LOG_TYPE.QCALL.getTypeStr())) {
							groupCallType = CallManager.TYPE.VELDAREN;
						} else if (callTypeList.get(i).equals(CallManager.CALL_LOG_TYPE.CALL.getTypeStr())) {
							groupCallType = CallManager.TYPE.PHONE;
						} else if (callTypeList.get(i).equals(CallManager.CALL_LOG_TYPE.IQCALL.getTypeStr())) {
							groupCallType = CallManager.TYPE.QTALKPHONE;
						}

						// The pid is parsed unless it is the text "null"; a non-numeric value
						// throws NumberFormatException.
						if (pidList != null && QUtil.safeEqual(pidList.get(i), "null") == false) {
							pid = Integer.valueOf(pidList.get(i));
						}

						// A contact that has contact entries supplies the pid and contact list.
						// Otherwise a one-number list is built only for CALL (number in the first
						// slot) and IQCALL (number in the third slot), and other types keep a null
						// list.
						if (pi != null && pi.getContactList() != null && pi.getContactList().size() != 0) {
							pid = pi.getPid();
							contactList = pi.getContactList();
						} else {
							if (callTypeList.get(i).equals(CallManager.CALL_LOG_TYPE.CALL.getTypeStr())) {
								String number = "";
								if (QUtil.safeEqual(pNumberList.get(i), "null") == false) {
									number = pNumberList.get(i);
								}
								contactList = FriendInfo.getNewContactsInfoList(number, "", "");
							} else if (callTypeList.get(i).equals(CallManager.CALL_LOG_TYPE.IQCALL.getTypeStr())) {
								String number = "";
								if (QUtil.safeEqual(pNumberList.get(i), "null") == false) {
									number = pNumberList.get(i);
								}
								contactList = FriendInfo.getNewContactsInfoList("", "", number);
							}
						}

						String name = "";
						// A single leading "0" is stripped from a name, e.g. "0abc" becomes "abc";
						// other names are kept as they are.
						if (names[i] != null && names[i].length() > 0 && names[i].substring(0, 1).equals("0")) {
							name = names[i].substring(1, names[i].length());
						} else {
							name = names[i];
						}

						// With no contact, a new FriendInfo is built. If a contact was found, the
						// object returned by the lookup is updated in place with the logged values
						// instead of being copied.
						if (pi == null) {
							pi = new FriendInfo.Builder().Pid(pid).Name(name).QID(qID).ContactList(contactList).groupCallType(groupCallType)
									.member_kind(memberKind).build();
						} else {
							pi.setPid(pid);
							pi.setName(name);
							pi.setQ_id(qID);
							pi.setContactList(contactList);
							pi.setGroupCallType(groupCallType);
							pi.setMember_kind(memberKind);
						}

						memberList.add(pi);
					}
				} else {
					// Non-group entries get exactly one member, looked up by Q_id first and by pid
					// only when Q_id is empty.
					FriendInfo friendInfo = null;

					if (!TextUtils.isEmpty(callHistoryInfo.getQ_id())) {
						friendInfo = Contacts.getInstance().findPersonByQidWithSA(callHistoryInfo.getQ_id());
					} else if (callHistoryInfo.getPid() > 0) {
						friendInfo = Contacts.getInstance().findPerson(callHistoryInfo.getPid());
					}

					// With no contact match, the member is built from the entry's title and Q_id.
					if (friendInfo == null) {
						ArrayList<ContactsInfo> contactList = null;

						if (callHistoryInfo.getType().equals(CallManager.CALL_LOG_TYPE.QCALL.getTypeStr())) {
							contactList = FriendInfo.getNewContactsInfoList(callHistoryInfo.getNumber(), "", "");
						} else if (callHistoryInfo.getType().equals(CallManager.CALL_LOG_TYPE.CALL.getTypeStr())) {
							contactList = FriendInfo.getNewContactsInfoList("", callHistoryInfo.getNumber(), "");
						} else if (callHistoryInfo.getType().equals(CallManager.CALL_LOG_TYPE.IQCALL.getTypeStr())) {
							contactList = FriendInfo.getNewContactsInfoList("", "", callHistoryInfo.getNumber());
						}

						friendInfo = new FriendInfo.Builder().Name(callHistoryInfo.getTitle()).QID(callHistoryInfo.getQ_id()).ContactList(contactList)
								.build();
					}

					memberList.add(friendInfo);
				}
			}

			// Stored on the entry so later binds and getChildrenCount take the cheaper first
			// branch.
			callHistoryInfo.setFriendInfoList(memberList);
			return memberList;
		}
	}

	public int getCallHistoryMemberCount(CallHistoryInfo callHistoryInfo) {
		int memberCount = 0;
		// The count comes from the memo alone, e.g. "a^b^c" gives 3. An empty memo gives 1,
		// because splitting "" returns one empty string.
		String[] names = callHistoryInfo.getMemo().split("\\^");
		memberCount = names != null ? names.length : 0;

		return memberCount;
	}

	/**
	 * Fills one group row. The avatar depends on the entry kind (group, conference or single),
	 * then the status icon, labels, time and highlight are set. Every view is set on each call,
	 * because rows are reused.
	 */
	private void bindGroupView(QcallHistoryItemsListWrapper wrapper, CallHistoryInfo data, boolean isExpanded, int groupPosition, View row) {
		ImageView profileImageView = wrapper.getProfileImageView();
		TextView nameTextView = wrapper.getMainTextView();
		TextView callTypeTextView = wrapper.getCallTypeTextView();
		TextView memberCountTextView = wrapper.getMemberCountTextView();
		ImageView stateImageView = wrapper.getStateImageView();
		ImageView iQPhoneImageView = wrapper.getIPhoneImageView();
		TextView lastCallTimeTextView = wrapper.getLastCallTimeTextView();
		TextView profileButton = wrapper.getProfileButton();

		RelativeLayout groupProfile = wrapper.getGroupProfileLayout();
		GroupProfileImageView groupLeftImageView = wrapper.getGroupProfileLeftImageView();
		GroupProfileImageView groupRightImageView = wrapper.getGroupProfileRightImageView();
		TextView groupCount = wrapper.getGroupCountView();

		long pid = data.getPid();

		// set profile button
		FriendInfo pi = new FriendInfo.Builder().Pid(pid).QID(data.getQ_id()).build();

		profileButton.setTag(pi);

		// Group-only views are hidden first and shown again only for group calls, so a reused row
		// does not keep them.
		groupProfile.setVisibility(View.GONE);
		groupCount.setVisibility(View.GONE);

		if (data.getType() == CallManager.CALL_LOG_TYPE.GROUP_CALL) {
			memberCountTextView.setVisibility(View.GONE);
			groupCount.setVisibility(View.VISIBLE);
			// The badge shows the memo-based count, which can differ from the size of the member
			// list built just below.
			groupCount.setText(String.valueOf(getCallHistoryMemberCount(data)));

			ArrayList<FriendInfo> friendInfoList = getCallHistoryMember(data);

			try {
				// With two or more members, a split avatar is filled in left then right.
				// roomNamecnt counts the slots used, and the loop stops once both are set. The
				// local user and members filtered out by QUtil.emptyCheck on the picture URL are
				// skipped.
				if (getCallHistoryMemberCount(data) >= 2) {
					profileImageView.setVisibility(View.GONE);
					groupProfile.setVisibility(View.VISIBLE);
					groupLeftImageView.setVisibility(View.VISIBLE);
					groupRightImageView.setVisibility(View.VISIBLE);
					groupLeftImageView.setIsLeft(true);

					int roomNamecnt = 0;
					int size = friendInfoList.size();

					for (int i = 0; i < size; i++) {
						if (QUtil.safeEqual(friendInfoList.get(i).getQ_id(), myQid)
								|| QUtil.emptyCheck(friendInfoList.get(i).getProfile_img_url()) == false)
							continue;

						if (roomNamecnt == 0) {
							PictureManager.imageDownLoader(friendInfoList.get(i).getProfile_img_url(), groupLeftImageView, R.drawable.img_profile_96);
							roomNamecnt++;
						} else if (roomNamecnt == 1) {
							PictureManager.imageDownLoader(friendInfoList.get(i).getProfile_img_url(), groupRightImageView, R.drawable.img_profile_96);
							roomNamecnt++;
						} else
							break;
					}

					groupLeftImageView.setRoundPixel(10);
					groupRightImageView.setRoundPixel(10);
				} else {
					// With fewer than two members, the group image is the default. The picture of
					// each member other than the local user is requested into that same view.
					profileImageView.setVisibility(View.VISIBLE);
					profileImageView.setImageResource(R.drawable.img_grouptalk);
					int size = friendInfoList.size();

					for (int i = 0; i < size; i++) {
						if (QUtil.safeEqual(friendInfoList.get(i).getQ_id(), myQid))
							continue;

						PictureManager.imageDownLoader(friendInfoList.get(i).getProfile_img_url(), profileImageView, R.drawable.img_grouptalk);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (data.getType() == CallManager.CALL_LOG_TYPE.CONFERENCE) {
			profileImageView.setVisibility(View.VISIBLE);
			profileImageView.setImageResource(R.drawable.img_calllog_iqp118);
		} else {
			// Single calls start from the default profile image. They use the contact's picture
			// and gender when a contact is found by Q_id or pid, and otherwise the entry's own
			// image if it has one.
			FriendInfo friendInfo = null;
			profileImageView.setVisibility(View.VISIBLE);
			profileImageView.setImageResource(R.drawable.img_profile_118);
			if (!TextUtils.isEmpty(data.getQ_id())) {
				friendInfo = Contacts.getInstance().findPersonByQidWithSA(data.getQ_id());

			} else if (data.getPid() > 0) {
				friendInfo = Contacts.getInstance().findPerson(data.getPid());
			}

			if (friendInfo != null) {
				profileImageView.setTag(friendInfo);
				PictureManager.callToImageDownloaderFor118(friendInfo.getProfile_img_url(), profileImageView, friendInfo.getGender());
			} else if (!TextUtils.isEmpty(data.getImg())) {
				PictureManager.callToImageDownloaderFor118(data.getImg(), profileImageView, null);
			}
		}

		// set call type image
		if (data.getStatus() == CallManager.LogStatus.INCALL) {
			stateImageView.setBackgroundResource(R.drawable.icon_answer);
		} else if (data.getStatus() == CallManager.LogStatus.MISSED) {
			stateImageView.setBackgroundResource(R.drawable.icon_unanswered);
		} else if (data.getStatus() == CallManager.LogStatus.OUTCALL) {
			stateImageView.setBackgroundResource(R.drawable.icon_call);
		}

		String strMemberCount = "";

		// A count string is made only for group and conference entries; setMemberCountTextView
		// shows it only for conference.
		if (data.getType() == CallManager.CALL_LOG_TYPE.GROUP_CALL || data.getType() == CallManager.CALL_LOG_TYPE.CONFERENCE) {
			iQPhoneImageView.setVisibility(View.GONE);
			strMemberCount = String.valueOf(getCallHistoryMemberCount(data));
		} else {
			// For IQCALL entries, the extra icon shows only when the entry's qid maps to a
			// non-empty number.
			if (data.getType() == CallManager.CALL_LOG_TYPE.IQCALL) {
				if (!TextUtils.isEmpty(data.getQ_id())) {
					String iQPhoneNumber = QUtil.getIQPhoneNumberByQid(data.getQ_id());
					// set iQP image when if exist iQP number
					if (!TextUtils.isEmpty(iQPhoneNumber)) {
						iQPhoneImageView.setVisibility(View.VISIBLE);
					} else {
						iQPhoneImageView.setVisibility(View.GONE);
					}
				}
			} else {
				iQPhoneImageView.setVisibility(View.GONE);
			}
		}

		// If the title is empty, the raw memo is shown instead.
		String strName = data.getTitle();
		if (TextUtils.isEmpty(strName)) {
			strName = data.getMemo();
		}

		// Missed calls get a red name and all other statuses a dark grey, set each time so reused
		// rows switch correctly.
		if (data.getStatus() == CallManager.LogStatus.MISSED) {
			nameTextView.setTextColor(Color.parseColor("#ff2a2a"));
		} else {
			nameTextView.setTextColor(Color.parseColor("#424647"));
		}

		nameTextView.setText(strName);
		lastCallTimeTextView.setText(getDateToString(mCallHistoryData.get(groupPosition).getStartDt()));
		setCallTypeTextView(callTypeTextView, data.getType(), groupPosition);
		setMemberCountTextView(memberCountTextView, strMemberCount, data.getType());
		// The highlight is applied last because it overrides the time and profile-button
		// visibility.
		setCheckState(groupPosition, data, row, wrapper);
	}

	public String getDateToString(Date date) {
		// The pattern gives two lines, month/day/two-digit year, then 12-hour time with an AM/PM
		// marker, in the default locale.
		if (sdf == null) {
			sdf = new SimpleDateFormat("MM/dd/yy\nhh:mm aa");
		}
		return sdf.format(date);
	}

	public void setMemberCountTextView(TextView memberCountTextView, String strMemberCount, CallManager.CALL_LOG_TYPE type) {
		// The "(n)" text is always written but is visible only for conference entries.
		memberCountTextView.setText("(" + strMemberCount + ")");

		if (type == CallManager.CALL_LOG_TYPE.CONFERENCE) {
			memberCountTextView.setVisibility(View.VISIBLE);
		} else {
			memberCountTextView.setVisibility(View.GONE);
		}
	}

	public void setCallTypeTextView(TextView callTypeTextView, CallManager.CALL_LOG_TYPE type, int groupPosition) {
		// The label is the call kind followed by a direction suffix. Click-to-call and unknown
		// types get no suffix. Any status other than in or out replaces the whole label with the
		// missed-call text, e.g. a missed group call shows only that text.
		StringBuffer state = new StringBuffer();
		boolean checkInOut = true;

		if (type == CallManager.CALL_LOG_TYPE.GROUP_CALL) {
			state.append("Group ");
		} else if (type == CallManager.CALL_LOG_TYPE.CONFERENCE) {
			state.append(mContext.getResources().getString(R.string.conference) + " ");
		} else {
			// Single-call kinds are read from the backing list at groupPosition, which is the same
			// entry bindGroupView received.
			if (mCallHistoryData.get(groupPosition).getType() == CallManager.CALL_LOG_TYPE.QCALL) {
				state.append(mContext.getResources().getString(R.string.veldaren) + " ");
			} else if (mCallHistoryData.get(groupPosition).getType() == CallManager.CALL_LOG_TYPE.CALL) {
				state.append(mContext.getResources().getString(R.string.text_log_qphone) + " ");
			} else if (mCallHistoryData.get(groupPosition).getType() == CallManager.CALL_LOG_TYPE.IQCALL) {
				state.append("iQPhone ");
			} else if (mCallHistoryData.get(groupPosition).getType() == CallManager.CALL_LOG_TYPE.QPOST_SELLER
					|| mCallHistoryData.get(groupPosition).getType() == CallManager.CALL_LOG_TYPE.QPOST_BUYER
					|| mCallHistoryData.get(groupPosition).getType() == CallManager.CALL_LOG_TYPE.CLICK_TO_CALL_QCALL_CUSTOMER
					|| mCallHistoryData.get(groupPosition).getType() == CallManager.CALL_LOG_TYPE.CLICK_TO_CALL_QCALL_SELLER) {
				state.append(mContext.getString(R.string.click_to_call_log_title_text));
				checkInOut = false;
			} else {
				state.append("Unknown");
				checkInOut = false;
			}
		}

		if (checkInOut) {
			if (mCallHistoryData.get(groupPosition).getStatus() == CallManager.LogStatus.INCALL) {
				state.append(mContext.getString(R.string.text_log_in));
			} else if (mCallHistoryData.get(groupPosition).getStatus() == CallManager.LogStatus.OUTCALL) {
				state.append(mContext.getString(R.string.text_log_out));
			} else {
				state = new StringBuffer(mContext.getString(R.string.missed_call));
			}
		}

		callTypeTextView.setText(state);
	}

	/**
	 * Only the highlighted row can show the profile button instead of the time. It needs a
	 * positive pid, a type other than group, buyer or seller, and a contact found by that pid.
	 */
	public void setCheckState(int groupPosition, CallHistoryInfo data, View row, QcallHistoryItemsListWrapper wrapper) {
		RelativeLayout backGroundView = wrapper.getBackGroundView();
		ImageView checkImageView = wrapper.getCheckImageView();
		TextView lastCallTimeTextView = wrapper.getLastCallTimeTextView();
		TextView profileButton = wrapper.getProfileButton();

		if (checkCallInfoPosition == groupPosition) {
			if (0 < data.getPid() && data.getType() != CallManager.CALL_LOG_TYPE.GROUP_CALL && data.getType() != CallManager.CALL_LOG_TYPE.QPOST_BUYER
					&& data.getType() != CallManager.CALL_LOG_TYPE.QPOST_SELLER) {
				FriendInfo friendInfo = Contacts.getInstance().findPerson(data.getPid());

				boolean isExsit = (friendInfo != null) ? true : false;

				if (isExsit) {
					profileButton.setVisibility(View.VISIBLE);
					lastCallTimeTextView.setVisibility(View.GONE);
				} else {
					profileButton.setVisibility(View.GONE);
					lastCallTimeTextView.setVisibility(View.VISIBLE);
				}
			} else {
				lastCallTimeTextView.setVisibility(View.VISIBLE);
				profileButton.setVisibility(View.GONE);
			}

			backGroundView.setSelected(true);
			checkImageView.setVisibility(View.VISIBLE);
		} else {
			backGroundView.setSelected(false);
			checkImageView.setVisibility(View.GONE);
			lastCallTimeTextView.setVisibility(View.VISIBLE);
			profileButton.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		// Flipped on both expand and collapse, so the flag follows the expanded state as long as
		// the list reports each change.
		mCallHistoryData.get(groupPosition).setmGroupClickState(!mCallHistoryData.get(groupPosition).getmGroupClickState());
		super.onGroupExpanded(groupPosition);
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
		mCallHistoryData.get(groupPosition).setmGroupClickState(!mCallHistoryData.get(groupPosition).getmGroupClickState());
		super.onGroupCollapsed(groupPosition);
	}

	public View.OnClickListener getOnClickListener() {
		return mOnClickListener;
	}

	public void setOnClickListener(View.OnClickListener mOnClickListener) {
		this.mOnClickListener = mOnClickListener;
	}

	/**
	 * Works as a toggle: choosing the highlighted position again clears it to -1, e.g. calling
	 * with 3 twice leaves -1.
	 */
	public void setCheckCallInfoPosition(int position) {
		if (checkCallInfoPosition == position) {
			checkCallInfoPosition = -1;
		} else {
			checkCallInfoPosition = position;
		}
	}

	/**
	 * Same toggle as for groups, applied to the member highlight.
	 */
	public void setCheckCallMemberPosition(int position) {
		if (checkCallMemberPosition == position) {
			checkCallMemberPosition = -1;
		} else {
			checkCallMemberPosition = position;
		}
	}

	/**
	 * Keeps the highlight on the same entry when rows are added or removed at the front, e.g.
	 * growing from 10 to 12 moves 4 to 6. Returns that size difference, or 0 when nothing is
	 * highlighted. The list is not notified here, so the caller has to do that.
	 */
	public int setDataSet(ArrayList<CallHistoryInfo> callHistoryInfos) {
		int differentSize = 0;

		if (mCallHistoryData != null && checkCallInfoPosition > -1) {
			int currentSize = mCallHistoryData.size();

			if (callHistoryInfos != null) {
				differentSize = callHistoryInfos.size() - currentSize;
				checkCallInfoPosition = checkCallInfoPosition + differentSize;
			}
		}

		mCallHistoryData = callHistoryInfos;
		return differentSize;
	}

	@Override
	public void onClick(View v) {
		if (mOnClickListener != null) {
			mOnClickListener.onClick(v);
		}
	}

	/**
	 * Caches each child-row view after its first findViewById. The profile button gets the adapter
	 * as its click listener only once, when it is first looked up.
	 */
	class QcallHistoryItemsChildListWrapper extends GroupListViewWrapper {
		View base = null;
		ImageView profileImageView = null;
		ImageView checkImageView = null;
		TextView nameTextView = null;
		TextView stateTextView = null;
		TextView profileButton = null;
		RelativeLayout childLayout;

		public QcallHistoryItemsChildListWrapper(View base) {
			this.base = base;
		}

		public RelativeLayout getChildLayout() {
			if (childLayout == null) {
				childLayout = (RelativeLayout) base.findViewById(R.id.child_layout);
			}
			return childLayout;
		}

		public ImageView getCheckImageView() {
			if (checkImageView == null) {
				checkImageView = (ImageView) base.findViewById(R.id.child_check_image);
			}
			return checkImageView;
		}

		public ImageView getProfileImageView() {
			if (profileImageView == null) {
				profileImageView = (ImageView) base.findViewById(R.id.child_image);
			}
			return profileImageView;
		}

		public TextView getMainTextView() {
			if (nameTextView == null) {
				nameTextView = (TextView) base.findViewById(R.id.child_name);
			}
			return nameTextView;
		}

		public TextView getStateTextView() {
			if (stateTextView == null) {
				stateTextView = (TextView) base.findViewById(R.id.log_child_state);
			}
			return stateTextView;
		}

		public TextView getProfileButton() {
			if (profileButton == null) {
				profileButton = (TextView) base.findViewById(R.id.child_btn);
				profileButton.setOnClickListener(QLogCallHistoryExpandableListAdapter.this);
			}
			return profileButton;
		}
	}

	/**
	 * Caches each group-row view after its first lookup. The profile image, profile button, status
	 * icon and extra icon get the adapter as click listener, and corner rounding is set on the
	 * rounded views once, on first access.
	 */
	class QcallHistoryItemsListWrapper extends GroupListViewWrapper {
		View base = null;
		RelativeLayout backGroundView = null;
		View divider = null;
		View endLine = null;
		SYTADOR_ImageRoundedView checkImageView = null;
		SYTADOR_ImageRoundedView profileImageView = null;
		TextView nameTextView = null;
		TextView callTypeTextView = null;
		TextView memberCountTextView = null;
		ImageView stateImageView = null;
		ImageView iQPhoneImageView = null;
		TextView lastCallTimeTextView = null;
		TextView profileButton = null;
		RelativeLayout groupProfileLayout = null;
		GroupProfileImageView groupLeftImageView = null;
		GroupProfileImageView groupRightImageView = null;
		TextView groupCountTextView = null;

		public QcallHistoryItemsListWrapper(View base) {
			this.base = base;
		}

		public RelativeLayout getBackGroundView() {
			if (backGroundView == null) {
				backGroundView = (RelativeLayout) base.findViewById(R.id.background_layout);
			}
			return backGroundView;
		}

		public View getDivider() {
			if (divider == null) {
				divider = base.findViewById(R.id.divider);
			}
			return divider;
		}

		public View getEndLine() {
			if (endLine == null) {
				endLine = base.findViewById(R.id.end_line);
			}
			return endLine;
		}

		public SYTADOR_ImageRoundedView getProfileImageView() {
			if (profileImageView == null) {
				profileImageView = (SYTADOR_ImageRoundedView) base.findViewById(R.id.call_history_image_profile);
				profileImageView.setOnClickListener(QLogCallHistoryExpandableListAdapter.this);
				profileImageView.setRoundPixel(10);
			}

			return profileImageView;
		}

		public TextView getMainTextView() {
			if (nameTextView == null) {
				nameTextView = (TextView) base.findViewById(R.id.call_history_text_name);
			}
			return nameTextView;
		}

		public TextView getCallTypeTextView() {
			if (callTypeTextView == null) {
				callTypeTextView = (TextView) base.findViewById(R.id.call_history_text_call_state);
			}
			return callTypeTextView;
		}

		public TextView getMemberCountTextView() {
			if (memberCountTextView == null) {
				memberCountTextView = (TextView) base.findViewById(R.id.call_history_text_member_count);
			}
			return memberCountTextView;
		}

		public TextView getLastCallTimeTextView() {
			if (lastCallTimeTextView == null) {
				lastCallTimeTextView = (TextView) base.findViewById(R.id.call_history_text_last_call_time);
			}
			return lastCallTimeTextView;
		}

		public SYTADOR_ImageRoundedView getCheckImageView() {
			if (checkImageView == null) {
				checkImageView = (SYTADOR_ImageRoundedView) base.findViewById(R.id.call_history_image_row);
				checkImageView.setRoundPixel(10);
			}
			return checkImageView;
		}

		public TextView getProfileButton() {
			if (profileButton == null) {
				profileButton = (TextView) base.findViewById(R.id.call_history_button_profile);
				profileButton.setOnClickListener(QLogCallHistoryExpandableListAdapter.this);
			}
			return profileButton;
		}

		public ImageView getStateImageView() {
			if (stateImageView == null) {
				stateImageView = (ImageView) base.findViewById(R.id.call_history_imageview_state);
				stateImageView.setOnClickListener(QLogCallHistoryExpandableListAdapter.this);
			}
			return stateImageView;
		}

		public ImageView getIPhoneImageView() {
			if (iQPhoneImageView == null) {
				iQPhoneImageView = (ImageView) base.findViewById(R.id.call_history_imageview_iqp);
				iQPhoneImageView.setOnClickListener(QLogCallHistoryExpandableListAdapter.this);
			}
			return iQPhoneImageView;
		}

		public RelativeLayout getGroupProfileLayout() {
			if (groupProfileLayout == null) {
				groupProfileLayout = (RelativeLayout) base.findViewById(R.id.group_profile_layout);
			}
			return groupProfileLayout;
		}

		public GroupProfileImageView getGroupProfileLeftImageView() {
			if (groupLeftImageView == null) {
				groupLeftImageView = (GroupProfileImageView) base.findViewById(R.id.qmessage_group_left_img);
			}
			return groupLeftImageView;
		}

		public GroupProfileImageView getGroupProfileRightImageView() {
			if (groupRightImageView == null) {
				groupRightImageView = (GroupProfileImageView) base.findViewById(R.id.qmessage_group_right_img);
			}
			return groupRightImageView;
		}

		public TextView getGroupCountView() {
			if (groupCountTextView == null) {
				groupCountTextView = (TextView) base.findViewById(R.id.group_count);
			}
			return groupCountTextView;
		}
	}
}
