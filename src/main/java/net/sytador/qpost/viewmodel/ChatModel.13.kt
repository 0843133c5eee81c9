package net.sytador.qpost.viewmodel

import android.text.TextUtils
import java.util.Random
import net.sytador.qpost.Veldaren
import net.sytador.qpost.address.data.FriendInfo
import net.sytador.qpost.call.CallManager
import net.sytador.qpost.call.data.QGroupCallMemberInfo
import net.sytador.qpost.data.sharedPreference.DeviceInfo
import net.sytador.qpost.data.sharedPreference.UserInfo
import net.sytador.qpost.database.table.ChattingTable
import net.sytador.qpost.lib.crypto.CryptDES
import net.sytador.qpost.message.data.ChatMemberInfo
import net.sytador.qpost.message.data.MessageInfo
import net.sytador.qpost.message.data.chatroom.RoomBuilder
import net.sytador.qpost.message.data.chatroom.RoomInfo
import net.sytador.qpost.util.NumberUtils
import net.sytador.qpost.util.QDateUtil
import net.sytador.qpost.util.QUtil
import net.sytador.qpost.util.StringUtil

class ChatModel : ListModel<MessageInfo>() {
    companion object {
        //qid 로 1:1채팅방이 없으면 새로 생성
        fun createRoomNonMove(qid: String?, name: String?): RoomInfo? {
            if (ChattingTable.getChatSingleRoomByQidIndex(qid) == null) {
                val member = ChatMemberInfo(Veldaren.getInstance().myInfo)

                val partyMembers = Array<ChatMemberInfo>(2) {
                    ChatMemberInfo.Builder(qid, name).build()
                    ChatMemberInfo.Builder(qid, name).build()
                }
                partyMembers[0] = member
                //특정 계정은 고정 프로필 이미지 사용
                if (QUtil.safeEqual(qid, "22600835867") || QUtil.safeEqual(qid, "15600523372")) {
                    partyMembers[1].profileImgUrl = "/dp2016/GMKT.IMG/veldaren/profile/veldaren_image/2018/02/12/5d6be40f-7e29-4216-8890-c30dc25ef3c5.s_180-w-fs_s.jpg"
                }

                return createRoomNonMove(createChatGroupInfo(makeRoomMemberInfo(partyMembers, null)))
            }
            return null
        }


      //콜보이스 멤버로 1:N 방 생성
      fun createRoomNonMove( callMemberList: ArrayList<QGroupCallMemberInfo>, callerQid: String): RoomInfo? {
          return createRoomNonMove(null, callMemberList, callerQid!!)
      }
      fun createRoomNonMove(roomNo: String?, callMemberList: ArrayList<QGroupCallMemberInfo>, callerQid: String): RoomInfo? {
          val myMember = ChatMemberInfo(Veldaren.getInstance().myInfo)
          val partyMembers = ArrayList<ChatMemberInfo>()
          partyMembers.add(myMember)

          for (callMemberInfo in callMemberList) {
              val builder = ChatMemberInfo.Builder(callMemberInfo.qid, callMemberInfo.name)
                      .phoneNumber(callMemberInfo.phoneNumber)
              val member = builder.build()



              //보이스콜이므로 주소록연동 해주자
              if (callMemberInfo.addrSeq != null) {
                  member.addrSeq = callMemberInfo.addrSeq
              }
              partyMembers.add(member)
          }

          var chatGroupInfo = makeRoomMemberInfo(partyMembers.toTypedArray(), null)
          if (TextUtils.isEmpty(roomNo)) {
              //방번호가 없으면 발신자 qid + 현재시각으로 생성
              chatGroupInfo!!.room_no = callerQid + QDateUtil.getMillisecToStringDateLocale(System.currentTimeMillis().toString(), "yyMMddHHmmss")


          } else {
              chatGroupInfo!!.room_no=(roomNo)
          }

          return createRoomNonMove(createChatGroupInfo(chatGroupInfo))
      }




        //1：N-Noti 비회원수신
        fun createRoomNonMoveReadOnly(  number: String, calleeName: String): RoomInfo? {
            if (ChattingTable.getChatSingleRoomByQidIndex(CallManager.getTempQidNoMember(number)) == null) {
                val member = ChatMemberInfo(Veldaren.getInstance().myInfo)

                val partyMembers = Array<ChatMemberInfo>(2) {
                    ChatMemberInfo.Builder("", "").build()
                    ChatMemberInfo.Builder(CallManager.getTempQidNoMember(number), calleeName)
                            .phoneNumber(number).build()
                }
                partyMembers[0] = member
                val tempRoomInfo = makeRoomMemberInfo(partyMembers, null)
                tempRoomInfo!!.readOnlyType = RoomBuilder.READ_ONLY.ON.value
                tempRoomInfo.singleSenderQid = CallManager.getTempQidNoMember(number)
                tempRoomInfo.createGroupChat = "N"
                tempRoomInfo.room_name = calleeName
                return createRoomNonMove(tempRoomInfo)
            }
            return null
        }
        fun createRoomNonMove(roomInfo: RoomInfo?): RoomInfo {
            val qid = DeviceInfo.getUserQid()
            var roomNo: String?
            if (!TextUtils.isEmpty(roomInfo?.chatCaseValue!!)) {
                if (RoomInfo.Type.MULTI.`is`(roomInfo.chatCaseValue)) {
                    roomInfo.createGroupChat = "Y"
                    //그룹채팅인경우 key값 생성
                    roomNo = qid + QDateUtil.getMillisecToStringDateLocale(System.currentTimeMillis().toString(), "yyMMddHHmmss")

                } else if (RoomInfo.Type.GP.`is`(roomInfo.chatCaseValue)) {
                    var rnd = Random()
                    val dishNo = rnd.nextInt(9999999) + 1 // +1 -> 1부터 시작

                    val dishNoStr = dishNo.toString()
                    val temp = 7 - dishNoStr.length
                    var dishNoStrTemp = dishNoStr
                    if (temp > 0) {
                        for (i in 0 until temp) {
                            dishNoStrTemp = "0" + dishNoStrTemp
                        }
                    }

                    roomNo = qid + "GP" + dishNoStrTemp
                } else if (roomInfo.isStoreRoom) {
                    //스토어 룸인경우
                    roomNo = roomInfo.room_no
                } else if (roomInfo.isInquiry) {
                    if (roomInfo.isInquiryToBuyer) {
                        try {
                            val decryptCusNo = CryptDES.decrypt(
                                    StringUtil.sytadorUrlDecode(roomInfo.fromCustNo!!), "CHANGEME");
                            roomNo = "INQ" + decryptCusNo + Veldaren.getInstance().myInfo?.custNo ?: ""//구매자 커스텀번호

                        } catch (e: Exception) {
                            roomNo = "INQ" + roomInfo.fromCustNo + Veldaren.getInstance().myInfo?.custNo ?: ""
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            val decryptCusNo = CryptDES.decrypt(
                                    StringUtil.sytadorUrlDecode(roomInfo.fromCustNo!!), "CHANGEME");
                            roomNo = "INQ" + Veldaren.getInstance().myInfo?.custNo

                            if (TextUtils.isEmpty(roomNo))
                                roomNo += decryptCusNo;
                        } catch (e: Exception) {
                            roomNo = "INQ" + Veldaren.getInstance().myInfo?.custNo
                            if (TextUtils.isEmpty(roomNo))
                                roomNo += roomInfo.fromCustNo;
                            e.printStackTrace();
                        }

                    }
                } else if (TextUtils.isEmpty(roomInfo.room_no)) {
                    roomNo = qid + QDateUtil.getMillisecToStringDateLocale(System.currentTimeMillis().toString(), "yyMMddHHmmss")
                } else {
                    roomNo = roomInfo.room_no
                }

            } else {
                //chatCaseValue 가 비어있으면 기본방으로 처리
                roomInfo.chatCaseValue = RoomInfo.Type.PRIMARY.`val`
                if (TextUtils.isEmpty(roomInfo.room_no)) {
                    roomNo = qid + QDateUtil.getMillisecToStringDateLocale(System.currentTimeMillis().toString(), "yyMMddHHmmss")

                } else {
                    roomNo = roomInfo.room_no
                }
            }

            roomInfo.room_no = roomNo

            DeviceInfo.instance.currentChatRoomNo = roomNo

            if (!roomInfo.isStoreRoom) {
                try {
                    roomInfo.ownerQid = DeviceInfo.getUserQid()

                    if (TextUtils.isEmpty(roomInfo.last_message_dt))
                        roomInfo.last_message_dt = System.currentTimeMillis().toString()

                    ChattingTable.insertChatGroupInfo(roomInfo)

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return roomInfo
        }



        fun makeRoomMemberInfo(friendInfo: FriendInfo, chatRoomInfo: RoomInfo?): RoomInfo {
            val friendInfoList = ArrayList<FriendInfo>()
            friendInfoList.add(friendInfo)
            return makeRoomMemberInfo(friendInfoList, chatRoomInfo)
        }
        fun makeRoomMemberInfo(friendInfoList: ArrayList<FriendInfo>?, chatGroupInfo: RoomInfo?): RoomInfo {
            var chatGroupInfo = chatGroupInfo
            if (friendInfoList != null && friendInfoList.size > 0) {
                if (chatGroupInfo == null) {
                    chatGroupInfo = RoomInfo()
                }


                val partyMember = ArrayList<ChatMemberInfo>()
                val memberNameList = ArrayList<String>()
                var memberQid: String?
                var memberName = ""
                try {
                    if (friendInfoList != null) {
                        if (friendInfoList.size > 0) {
                            var memberInfo: ChatMemberInfo


                            partyMember.add(ChatMemberInfo(Veldaren.getInstance().myInfo))

                            for (item in friendInfoList) {
                                memberInfo = ChatMemberInfo()
                                memberInfo.name = item.name
                                memberNameList.add(item.name)

                                memberQid = item.q_id
                                if (TextUtils.isEmpty(memberQid)) {
                                    // TODO: 에러처리 필요
                                    memberQid = "15525470491"
                                    chatGroupInfo.chatCaseValue = RoomInfo.Type.SMS.`val`
                                }

                                memberInfo.qid = memberQid
                                memberInfo.qpostId = item.qpost_id
                                memberInfo.profileImgUrl = item.profile_img_url
                                memberInfo.profileOrgImgUrl = item.profile_img_path
                                memberInfo.setPhoneNumber(QUtil.getPhoneNumberOrg(item.addrSeqNo))
                                memberInfo.addrSeq=(item.addrSeqNo)
                                partyMember.add(memberInfo)
                            }

                            if (friendInfoList.size == 1) {
                                memberName = (partyMember[1].name)
                            } else {
                                memberName = StringUtil.sortStringByName(memberNameList)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    memberName = ""
                }

                if (TextUtils.isEmpty(chatGroupInfo.room_name)) {
                    chatGroupInfo.room_name = memberName
                }
                chatGroupInfo.chatMembers = (partyMember.toTypedArray())
                chatGroupInfo.member_cnt = partyMember.size.toString()
            }
            return chatGroupInfo!!
        }
        fun makeRoomMemberInfo(chatMembers: Array<ChatMemberInfo>?, chatGroupInfo: RoomInfo?): RoomInfo {
            var chatGroupInfo = chatGroupInfo
            if (chatMembers != null && chatMembers.size > 0) {
                if (chatGroupInfo == null) {
                    chatGroupInfo = RoomInfo()
                }
                var memberName = ""

                if (!TextUtils.isEmpty(chatGroupInfo.room_name)) {
                    //기존 방이름 사용
                    memberName = chatGroupInfo.room_name!!
                } else if (chatMembers.size > 2) {
                    //그룹인경우 멤버들 이름 순차적으로 붙이기
                    val numberMemberNameList = ArrayList<String>()
                    val englishMemberNameList = ArrayList<String>()
                    var tempQidNoMember=""
                    for (chatMember in chatMembers) {
                        if (!QUtil.safeEqual(chatMember.qid, (UserInfo.getUserQid()))) {
                            if (NumberUtils.isNumeric(chatMember.qid)) {
                                numberMemberNameList.add(chatMember.name)
                            } else {
                                if (!TextUtils.isEmpty(chatMember.addrSeq) && !TextUtils.isEmpty(chatMember.name)) {
                                    englishMemberNameList.add(chatMember.name)
                                } else {
                                    //비회원은 번호 끝 4자리를 가려서 표시
                                    tempQidNoMember=CallManager.getNumberFromTempQid(chatMember.qid)
                                    if (tempQidNoMember.length > 4) {
                                        var temp = tempQidNoMember.substring(0, tempQidNoMember.length - 4)
                                        tempQidNoMember = temp + "XXXX"
                                        tempQidNoMember = tempQidNoMember.replace("-", " ")
                                    }

                                    englishMemberNameList.add(tempQidNoMember)
                                }
                            }
                        }
                    }

                    if (englishMemberNameList.size > 0) {
                        memberName = StringUtil.sortStringByName(numberMemberNameList) +
                                ", " + StringUtil.sortStringByName(englishMemberNameList)
                    } else {
                        memberName = StringUtil.sortStringByName(numberMemberNameList)
                    }
                } else if (chatMembers.size == 2) {
                    //      1:1 채팅
                    memberName = chatMembers[1].name
                }




                chatGroupInfo.room_name = memberName
                chatGroupInfo.party_member = ChatMemberInfo().toJson(chatMembers)


                chatGroupInfo.chatMembers= (chatMembers)
                chatGroupInfo.member_cnt = chatMembers.size.toString() + ""

            }
            return chatGroupInfo!!
        }

        fun getMySquareRoomNo(): String {
            var custNo = DeviceInfo.instance.custNo
            var nationCode = DeviceInfo.getNationCode()
            if (!TextUtils.isEmpty(custNo)) {
                try {
                    custNo = CryptDES.encrypt(custNo, "CHANGEME")
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                custNo = StringUtil.sytadorUrlEncode(custNo)
            }
            var myRoomNo = ""
            if (!TextUtils.isEmpty(nationCode) && !TextUtils.isEmpty(custNo)) {
                nationCode = nationCode.toUpperCase()
                myRoomNo = "livechat" + "|" + nationCode + "|" + custNo
            }
            return myRoomNo
        }









    }
}
