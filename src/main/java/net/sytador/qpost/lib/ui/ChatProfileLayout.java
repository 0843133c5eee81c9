/*
 * Shows a chat room's avatar as a cluster of up to three circular member photos with a
 * member-count badge. setProfile sorts the members by name, then moves those with a photo URL
 * first, and skips the current user. For each remaining member it takes the photo URL from the
 * contact list or the member record and loads up to three of them with Glide. setProfileCount
 * decides which photo slots and filler views are visible. Views are bound in init, which only the
 * two-argument constructor calls.
 */
package net.sytador.qpost.lib.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sytador.qpost.R;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.common.Constants;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.message.data.ChatMemberInfo;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.util.UriHelper;

public class ChatProfileLayout extends RelativeLayout {
	CircleImageView profile1, profile2, profile3;
	CircleImageView empty2, empty3;
	TextView memberCount;

	public ChatProfileLayout(Context context) {
		super(context);
	}

	public ChatProfileLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	private void init() {
		final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.chat_profile_layout, this, true);

		profile1 = (CircleImageView)findViewById(R.id.chat_profile1);
		empty2 = (CircleImageView)findViewById(R.id.empty_profile2);
		profile2 = (CircleImageView)findViewById(R.id.chat_profile2);
		empty3 = (CircleImageView)findViewById(R.id.empty_profile3);
		profile3 = (CircleImageView)findViewById(R.id.chat_profile3);
		memberCount = (TextView)findViewById(R.id.chat_member_count);
	}

	/**
	 * Hides every slot, then shows one slot for 0 or 1, two slots with their filler for 2, and all
	 * three slots with both fillers for any other value, including negatives.
	 */
	public void setProfileCount(int memberCount) {
		profile1.setVisibility(View.GONE);
		profile2.setVisibility(View.GONE);
		profile3.setVisibility(View.GONE);
		empty2.setVisibility(View.GONE);
		empty3.setVisibility(View.GONE);

		if(memberCount == 1 || memberCount == 0) {
			profile1.setVisibility(View.VISIBLE);
		} else if(memberCount == 2) {
			profile1.setVisibility(View.VISIBLE);
			empty2.setVisibility(View.VISIBLE);
			profile2.setVisibility(View.VISIBLE);
		} else {
			profile1.setVisibility(View.VISIBLE);
			profile2.setVisibility(View.VISIBLE);
			profile3.setVisibility(View.VISIBLE);
			empty2.setVisibility(View.VISIBLE);
			empty3.setVisibility(View.VISIBLE);
		}
	}

	public void setProfile(ArrayList<ChatMemberInfo> chatMember) {
		profile1.setImageResource(R.drawable.img_profile82);
		profile2.setImageResource(R.drawable.img_profile82);
		profile3.setImageResource(R.drawable.img_profile82);

		String myQid = DeviceInfo.getUserQid();
		if(chatMember != null) {

			// Collections.sort is stable, so the second sort moves members without a photo URL to
			// the end while keeping name order within each group. Both sorts reorder the caller's
			// list in place.
			ArrayList<ChatMemberInfo> sortMember = sortPersonByName(chatMember);
			sortMember = sortPersonByExistImgUrl(sortMember);

			if(chatMember.size() == 0) {
				setProfileCount(1);
				memberCount.setVisibility(View.GONE);
				profile1.setImageResource(R.drawable.img_profile_group_118);
			} else {
				// One slot is left out for the current user: 3 members show two photos, 4 or more
				// show three. The badge still shows the full size, e.g. "+ 3".
				setProfileCount(chatMember.size() - 1);
				memberCount.setText("+ " + chatMember.size());
				memberCount.setVisibility(View.VISIBLE);
				int i = 0;
				for (ChatMemberInfo person : sortMember) {
					// i counts only other members, so the current user never takes a slot and
					// photos past the third are ignored.
					if (!QUtil.safeEqual(person.getQid(), myQid)) {
						String imgUrl;
						// A saved contact's profile image takes precedence over the URL carried by
						// the chat member record.
						FriendInfo friend = Contacts.getInstance().findPersonByQidWithSA(person.getQid());
						if (friend != null) {
							imgUrl = friend.getProfile_img_url();
						} else {
							imgUrl = person.getProfileOrgImgUrl();
						}

						if (i == 0) {
							Glide.with(profile1)
									.load(imageUrlCheck(imgUrl))
									.placeholder(R.drawable.img_profile_118)
									.into(profile1);
						} else if (i == 1) {
							Glide.with(profile2)
									.load(imageUrlCheck(imgUrl))
									.placeholder(R.drawable.img_profile_118)
									.into(profile2);
						} else if (i == 2) {
							Glide.with(profile3)
									.load(imageUrlCheck(imgUrl))
									.placeholder(R.drawable.img_profile_118)
									.into(profile3);
						}
						i++;
					}
				}
			}
		} else {
			setProfileCount(1);
			memberCount.setVisibility(View.GONE);
			profile1.setImageResource(R.drawable.img_profile_118);
		}
	}

	private String imageUrlCheck(String imgUrl) {

		try {
			UriHelper uriInfo = new UriHelper(imgUrl);
			Pattern pattern = Pattern.compile("^(/){2}.*");

			Matcher matcher;
			matcher = pattern.matcher(imgUrl);

			if (!QUtil.isSafeEmptyCheck(uriInfo.getProtocol()) && matcher.matches()) {
				imgUrl = "http:" + imgUrl;
			}
		}catch (Exception e){
		}

		if (!TextUtils.isEmpty(imgUrl)) {
			if( !imgUrl.contains("http://") && !imgUrl.contains("https://") && !imgUrl.contains("file://")){
				imgUrl = Constants.DPURL+imgUrl;
			}
		}
		return imgUrl;
	}

	public ArrayList<ChatMemberInfo> sortPersonByName(ArrayList<ChatMemberInfo> sortMember){
		Collections.sort(sortMember, new Comparator<ChatMemberInfo>() {
			Collator collator = Collator.getInstance();

			@Override
			public int compare(ChatMemberInfo lhs, ChatMemberInfo rhs) {
				return collator.compare(lhs.getName(), rhs.getName());
			}
		});
		return sortMember;
	}

	public  ArrayList<ChatMemberInfo> sortPersonByExistImgUrl(ArrayList<ChatMemberInfo> sortMember) {
		Collections.sort(sortMember, (ChatMemberInfo lhs, ChatMemberInfo rhs) -> {
			String firstImgUrl;
			FriendInfo firstFriend = Contacts.getInstance().findPersonByQidWithSA(lhs.getQid());
			if (firstFriend != null) {
				firstImgUrl = firstFriend.getProfile_img_url();
			} else {
				firstImgUrl = lhs.getProfileOrgImgUrl();
			}

			String lastImgUrl;
			FriendInfo lastFriend = Contacts.getInstance().findPersonByQidWithSA(rhs.getQid());
			if (lastFriend != null) {
				lastImgUrl = lastFriend.getProfile_img_url();
			} else {
				lastImgUrl = rhs.getProfileOrgImgUrl();
			}

			// Members with an empty URL sort after those with one; two of the same kind compare
			// equal, so the earlier name order survives.
			if (TextUtils.isEmpty(firstImgUrl)) {
				if (TextUtils.isEmpty(lastImgUrl)) {
					return 0;
				} else {
					return 1;
				}
			}

			if (TextUtils.isEmpty(lastImgUrl)) {
				return -1;
			}

			return 0;
		});
		return sortMember;
	}
}
