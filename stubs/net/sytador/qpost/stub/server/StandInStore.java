package net.sytador.qpost.stub.server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Stand-in (not the real service): the in-memory state shared by the stand-ins of the app's API,
 * message socket (QMS) and call servers: members, their friends, phone certifications, access
 * logs and the messages held for members who are offline. Nothing is stored on disk.
 */
public class StandInStore {

    public static class Account {
        public String custNo;
        public String qid;
        public String loginId;
        public String hpNo;
        public String email = "";
        public String name;
        public String gender;
        public String nationCd;
        public String passwd;
        /** The SIP and QMS password handed to the app at sign-in (SignInInfo "passwd"). */
        public String servicePasswd;
        public String oauthKey;
        public String statMemo = "";
        /** GetAppSetting/SetAppSetting: search by id, friend auto-match, buddy-link auto-join, user mode (G or S). */
        public String allowSearchYn = "Y";
        public String allowAutoMatchFriendYn = "Y";
        public String allowPdYn = "N";
        public String appUserMode = "G";
        public String regDt;
        public String lastChgDt;
        /** Call points for phone calls: none, as nothing is bought here; only a test sets them. */
        public int callPoints;
        /** The member's Q phone number (qphone_no), which calls dial as "veldaren" + it; no number plan is known, so the qid stands for it. */
        public String qphoneNo;
        /** The caller ID of the member's phone calls (ChangeQphoneSendNo): a certified number, empty to hide it. */
        public String callerIdNo = "";
        /** The member's profile picture's address, "" for none (GetQCommRegistProfileImage, DeleteMyProfileImage). */
        public String profileImagePath = "";
    }

    public static class Friendship {
        public long addrSeqNo;
        public Account owner;
        public Account friend;
        public String status = "QF";
        public String favoriteYn = "N";
        public String chgDt;
        /** The name the owner shows for the friend (SetQCommMyFriendsAddressEdit3); null: the friend's own. */
        public String name;
        /** Y while the owner blocks the friend. */
        public String blockYn = "N";
        /** Set when the friend declined the owner's request (CancelInviteFriend on an invitation). */
        public boolean declined;
    }

    public static class Cert {
        public int seq;
        public String phone;
        public String code;
        public String encKey;
    }

    /** A file a member uploaded (a message's picture or file), kept under its name. */
    public static class Upload {
        public String name;
        public String srcFileName;
        public Account owner;
        public byte[] bytes;
    }

    /** A member's live cast on their store: P preview, L live (on air), E ended. */
    public static class Cast {
        public long onairNo;
        public long tweetNo;
        public Account owner;
        public String roomNumber;
        public String title = "";
        public String thumbnail = "";
        public String status;
        public String regDt;
        /** When the recording started (SetOnairRecordStart) and ended, in milliseconds; 0 until then. */
        public long recordStartMillis;
        public long recordEndMillis;
    }

    /** One message of a square: its sequence (ls_msg_no), the sender's msg_no and the message JSON the members get. */
    public static class SquareMessage {
        public long seq;
        public String msgNo;
        public String json;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accountsByCustNo = new LinkedHashMap<>();
    private final List<Friendship> friendships = new ArrayList<>();
    private final Map<Integer, Cert> certs = new LinkedHashMap<>();
    private final List<Map<String, String>> accessLogs = new ArrayList<>();
    /** Each member's store (live square) and the custNos of the members who follow it. */
    private final Map<String, java.util.Set<String>> followersByOwner = new LinkedHashMap<>();
    private final List<Cast> casts = new ArrayList<>();
    /** Per square room number: the qids of the members in it now (SetLiveForumChatMember I/O) and its messages, oldest first. */
    private final Map<String, java.util.Set<String>> squareMembers = new LinkedHashMap<>();
    private final Map<String, List<SquareMessage>> squareMessages = new LinkedHashMap<>();
    private long nextSquareMsgSeq = 1;
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    private long nextOnairNo = 1;
    private long nextTweetNo = 1;
    private long nextCustNo = 1000001;
    private long nextQid = 80000000001L;
    private long nextAddrSeqNo = 1;
    private int nextCertSeq = 1;

    public static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    private String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    public synchronized Account register(String hpNo, String passwd, String name, String gender, String nationCd) {
        if (findByLoginId(hpNo) != null) return null;
        Account a = new Account();
        a.custNo = String.valueOf(nextCustNo++);
        a.qid = String.valueOf(nextQid++);
        a.qphoneNo = a.qid;
        a.loginId = hpNo;
        a.hpNo = hpNo;
        a.passwd = passwd;
        a.name = name;
        a.gender = gender;
        a.nationCd = nationCd;
        a.servicePasswd = token(8);
        a.oauthKey = token(16);
        a.regDt = now();
        a.lastChgDt = a.regDt;
        accountsByCustNo.put(a.custNo, a);
        return a;
    }

    /** A member signs in with the login id, the phone number or the e-mail address. */
    public synchronized Account findByLoginId(String id) {
        if (id == null || id.isEmpty()) return null;
        for (Account a : accountsByCustNo.values()) {
            if (id.equals(a.loginId) || id.equals(a.hpNo) || id.equals(a.email)) return a;
        }
        return null;
    }

    public synchronized Account findByKey(String oauthKey) {
        if (oauthKey == null || oauthKey.isEmpty()) return null;
        for (Account a : accountsByCustNo.values()) {
            if (oauthKey.equals(a.oauthKey)) return a;
        }
        return null;
    }

    /** Qids are compared on their first 11 characters, the part the socket and the call code send. */
    public synchronized Account findByCustNo(String custNo) {
        return accountsByCustNo.get(custNo);
    }

    public synchronized void setFollow(Account follower, Account owner, boolean follow) {
        java.util.Set<String> followers = followersByOwner.computeIfAbsent(owner.custNo, k -> new java.util.LinkedHashSet<>());
        if (follow) followers.add(follower.custNo);
        else followers.remove(follower.custNo);
    }

    public synchronized boolean follows(Account follower, Account owner) {
        java.util.Set<String> followers = followersByOwner.get(owner.custNo);
        return follower != null && followers != null && followers.contains(follower.custNo);
    }

    public synchronized int followerCount(Account owner) {
        java.util.Set<String> followers = followersByOwner.get(owner.custNo);
        return followers == null ? 0 : followers.size();
    }

    public synchronized Account findByQid(String qid) {
        if (qid == null || qid.isEmpty()) return null;
        String q = shortQid(qid);
        for (Account a : accountsByCustNo.values()) {
            if (q.equals(a.qid)) return a;
        }
        return null;
    }

    public synchronized Account findByQphoneNo(String qphoneNo) {
        for (Account a : accountsByCustNo.values()) {
            if (a.qphoneNo.equals(qphoneNo)) return a;
        }
        return null;
    }

    public static String shortQid(String qid) {
        return qid.length() > 11 ? qid.substring(0, 11) : qid;
    }

    public synchronized Cert issueCert(String phone) {
        Cert c = new Cert();
        c.seq = nextCertSeq++;
        c.phone = phone;
        // the app's code fields send the code once it has 4 digits
        c.code = String.format("%04d", random.nextInt(10000));
        certs.put(c.seq, c);
        return c;
    }

    /** What an SMS gateway would have sent to the phone: the last code issued for it. */
    public synchronized String lastCertCode(String phone) {
        String code = null;
        for (Cert c : certs.values()) {
            if (c.phone.equals(phone)) code = c.code;
        }
        return code;
    }

    /** Checks the code of certification seq, or with seq 0 (QpostCertRequestProc) of the phone's last one. */
    public synchronized Cert verifyCert(int seq, String phone, String code) {
        Cert c = certs.get(seq);
        if (seq == 0) {
            for (Cert last : certs.values()) {
                if (last.phone.equals(phone)) c = last;
            }
        }
        if (c == null || !c.phone.equals(phone) || !c.code.equals(code)) return null;
        if (c.encKey == null) c.encKey = token(12);
        return c;
    }

    public synchronized boolean isCertified(String phone, int seq, String encKey) {
        Cert c = certs.get(seq);
        return c != null && c.encKey != null && c.phone.equals(phone) && c.encKey.equals(encKey);
    }

    /** Adds friend to owner's list, or brings a removed entry back; returns null for oneself. */
    public synchronized Friendship addFriend(Account owner, Account friend) {
        if (owner == friend) return null;
        for (Friendship f : friendships) {
            if (f.owner == owner && f.friend == friend) {
                f.status = "QF";
                f.chgDt = now();
                return f;
            }
        }
        Friendship f = new Friendship();
        f.addrSeqNo = nextAddrSeqNo++;
        f.owner = owner;
        f.friend = friend;
        f.chgDt = now();
        friendships.add(f);
        return f;
    }

    public synchronized boolean removeFriend(Account owner, long addrSeqNo) {
        for (Friendship f : friendships) {
            if (f.owner == owner && f.addrSeqNo == addrSeqNo && !"RM".equals(f.status)) {
                f.status = "RM";
                f.chgDt = now();
                return true;
            }
        }
        return false;
    }

    /** Marks or unmarks owner's entry addrSeqNo as a favourite; false when owner has no such entry. */
    public synchronized boolean setFavorite(Account owner, long addrSeqNo, boolean favorite) {
        for (Friendship f : friendships) {
            if (f.owner == owner && f.addrSeqNo == addrSeqNo && !"RM".equals(f.status)) {
                f.favoriteYn = favorite ? "Y" : "N";
                f.chgDt = now();
                return true;
            }
        }
        return false;
    }

    /** Other members' entries that list member as a friend, where member lists no such friend back. */
    public synchronized List<Friendship> invitationsTo(Account member) {
        List<Friendship> result = new ArrayList<>();
        for (Friendship f : friendships) {
            if (f.friend != member || !"QF".equals(f.status) || f.declined || isBlocked(member, f.owner.qid)) continue;
            boolean back = false;
            for (Friendship g : friendships) back |= g.owner == member && g.friend == f.owner && "QF".equals(g.status);
            if (!back) result.add(f);
        }
        return result;
    }

    /** Owner's entries changed at or after lastDt (yyyyMMddHHmmss), removed ones included. */
    public synchronized List<Friendship> friendsChangedSince(Account owner, String lastDt) {
        List<Friendship> result = new ArrayList<>();
        for (Friendship f : friendships) {
            if (f.owner == owner && (lastDt == null || lastDt.isEmpty() || f.chgDt.compareTo(lastDt) >= 0)) {
                result.add(f);
            }
        }
        return result;
    }

    public synchronized void addAccessLog(Map<String, String> params) {
        accessLogs.add(params);
    }

    public synchronized int accessLogCount() {
        return accessLogs.size();
    }

    /** Opens a cast on the owner's store (a preview when preview is set), or turns the owner's preview onairNo live. */
    public synchronized Cast startCast(Account owner, String roomNumber, long previewOnairNo, boolean preview, String title, String thumbnail) {
        Cast c = findCast(previewOnairNo);
        if (c == null || c.owner != owner || !"P".equals(c.status)) {
            c = new Cast();
            c.onairNo = nextOnairNo++;
            c.owner = owner;
            c.roomNumber = roomNumber;
            casts.add(c);
        } else if (title.isEmpty()) {
            title = c.title;
        }
        c.tweetNo = nextTweetNo++;
        c.status = preview ? "P" : "L";
        c.title = title;
        c.thumbnail = thumbnail;
        c.regDt = tweetDate();
        return c;
    }

    public synchronized Cast findCast(long onairNo) {
        for (Cast c : casts) {
            if (c.onairNo == onairNo) return c;
        }
        return null;
    }

    public synchronized boolean startRecord(Account owner, long onairNo) {
        Cast c = findCast(onairNo);
        if (c == null || c.owner != owner || !"L".equals(c.status)) return false;
        if (c.recordStartMillis == 0) c.recordStartMillis = System.currentTimeMillis();
        return true;
    }

    public synchronized boolean endCast(Account owner, long onairNo) {
        Cast c = findCast(onairNo);
        if (c == null || c.owner != owner || "E".equals(c.status)) return false;
        c.status = "E";
        if (c.recordStartMillis > 0) c.recordEndMillis = System.currentTimeMillis();
        return true;
    }

    /** The owner's casts, newest first. */
    public synchronized List<Cast> castsOf(Account owner) {
        List<Cast> result = new ArrayList<>();
        for (Cast c : casts) {
            if (c.owner == owner) result.add(c);
        }
        result.sort((a, b) -> Long.compare(b.tweetNo, a.tweetNo));
        return result;
    }

    /** Keeps an uploaded file under a new name that ends in the given extension. */
    public synchronized Upload addUpload(Account owner, String srcFileName, String ext, byte[] bytes) {
        Upload u = new Upload();
        u.name = token(8) + (ext == null || ext.isEmpty() ? "" : "." + ext);
        u.srcFileName = srcFileName;
        u.owner = owner;
        u.bytes = bytes;
        uploads.put(u.name, u);
        return u;
    }

    public synchronized Upload findUpload(String name) {
        return uploads.get(name);
    }

    public synchronized List<Upload> uploads() {
        return new ArrayList<>(uploads.values());
    }

    /** A tweet's registration date as the store screens parse it: yyMMddHHmmssSSS, GMT. */
    static String tweetDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmssSSS", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    /** The member comes into the square (in) or leaves it. */
    public synchronized void setSquareMember(String roomNumber, Account member, boolean in) {
        java.util.Set<String> members = squareMembers.computeIfAbsent(roomNumber, k -> new java.util.LinkedHashSet<>());
        if (in) members.add(member.qid);
        else members.remove(member.qid);
    }

    /** The qids of the members in the square now. */
    public synchronized List<String> squareMembers(String roomNumber) {
        java.util.Set<String> members = squareMembers.get(roomNumber);
        return members == null ? new ArrayList<>() : new ArrayList<>(members);
    }

    /** Keeps a message of the square under the next sequence; json is made from that sequence. */
    public synchronized SquareMessage addSquareMessage(String roomNumber, String msgNo, java.util.function.LongFunction<String> json) {
        SquareMessage m = new SquareMessage();
        m.seq = nextSquareMsgSeq++;
        m.msgNo = msgNo;
        m.json = json.apply(m.seq);
        squareMessages.computeIfAbsent(roomNumber, k -> new ArrayList<>()).add(m);
        return m;
    }

    /** Up to count messages of the square after the anchor sequence (after), or else the latest ones before it (before 0: the latest), oldest first. */
    public synchronized List<SquareMessage> squareMessages(String roomNumber, long anchor, int count, boolean after) {
        List<SquareMessage> all = squareMessages.getOrDefault(roomNumber, new ArrayList<>());
        List<SquareMessage> result = new ArrayList<>();
        if (after) {
            for (SquareMessage m : all) {
                if (m.seq > anchor && result.size() < count) result.add(m);
            }
        } else {
            for (int i = all.size() - 1; i >= 0 && result.size() < count; i--) {
                SquareMessage m = all.get(i);
                if (anchor <= 0 || m.seq < anchor) result.add(0, m);
            }
        }
        return result;
    }

    // Web pages, payments and search (issue 28): the shop's goods (put in as members are, by whoever runs
    // the stand-in), how often each was viewed, and the bargains a seller made on them.

    /** One of the shop's goods; each delivery option is {code, text, fee, type}. */
    public static class Goods {
        public String gdNo;
        public String name;
        public String price;
        public Account seller;
        public final List<String[]> deliveries = new ArrayList<>();
        public int views;
    }

    /** A seller's price for a buyer (SetQpayDealPrice2), kept under its booking number. */
    public static class Deal {
        public String bookingNo;
        public Goods goods;
        public Account seller;
        public String buyerCustNo;
        public String dealPrice;
        public String deliveryCode;
        public String comment;
    }

    private final Map<String, Goods> goods = new LinkedHashMap<>();
    private final Map<String, Deal> deals = new LinkedHashMap<>();
    private long nextGdNo = 500000001;
    private long nextBookingNo = 7000001;

    public synchronized Goods addGoods(Account seller, String name, String price) {
        Goods g = new Goods();
        g.gdNo = String.valueOf(nextGdNo++);
        g.seller = seller;
        g.name = name;
        g.price = price;
        goods.put(g.gdNo, g);
        return g;
    }

    public synchronized Goods findGoods(String gdNo) {
        return goods.get(gdNo);
    }

    /** The goods whose names contain the word (any case), most viewed first. */
    public synchronized List<Goods> goodsNamed(String word) {
        List<Goods> found = new ArrayList<>();
        for (Goods g : goods.values()) {
            if (g.name.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT))) found.add(g);
        }
        found.sort((a, b) -> b.views - a.views);
        return found;
    }

    public synchronized Deal addDeal(Goods g, Account seller, String buyerCustNo, String dealPrice, String deliveryCode, String comment) {
        Deal d = new Deal();
        d.bookingNo = String.valueOf(nextBookingNo++);
        d.goods = g;
        d.seller = seller;
        d.buyerCustNo = buyerCustNo;
        d.dealPrice = dealPrice;
        d.deliveryCode = deliveryCode;
        d.comment = comment;
        deals.put(d.bookingNo, d);
        return d;
    }

    public synchronized Deal findDeal(String bookingNo) {
        return deals.get(bookingNo);
    }

    // Live squares, stores and live casts (issue 27).
    /** Each store owner's custNo and the store's name (its pen name); stores are opened on the web, so tests open them here. */
    private final Map<String, String> storeNames = new LinkedHashMap<>();

    public synchronized void openStore(Account owner, String name) {
        storeNames.put(owner.custNo, name);
    }

    /** The member's store name, or null when the member has no store. */
    public synchronized String storeName(Account owner) {
        return owner == null ? null : storeNames.get(owner.custNo);
    }

    /** The members who have a store, in the order the stores were opened. */
    public synchronized List<Account> storeOwners() {
        List<Account> owners = new ArrayList<>();
        for (String custNo : storeNames.keySet()) owners.add(accountsByCustNo.get(custNo));
        return owners;
    }

    /** The stores the member follows. */
    public synchronized List<Account> followedBy(Account follower) {
        List<Account> owners = new ArrayList<>();
        for (Account owner : storeOwners()) if (follows(follower, owner)) owners.add(owner);
        return owners;
    }

    /** The members who follow the owner's store, in the order they came. */
    public synchronized List<Account> followersOf(Account owner) {
        List<Account> followers = new ArrayList<>();
        java.util.Set<String> custNos = followersByOwner.get(owner.custNo);
        if (custNos != null) for (String custNo : custNos) followers.add(accountsByCustNo.get(custNo));
        return followers;
    }

    /** Per cast (onairNo): the qids of the members watching it now. */
    private final Map<Long, java.util.Set<String>> castWatchers = new LinkedHashMap<>();

    /** The member starts (in) or stops watching the cast. */
    public synchronized void setWatching(Cast cast, Account member, boolean in) {
        java.util.Set<String> watchers = castWatchers.computeIfAbsent(cast.onairNo, k -> new java.util.LinkedHashSet<>());
        if (in) watchers.add(member.qid);
        else watchers.remove(member.qid);
    }

    public synchronized List<String> watchers(Cast cast) {
        java.util.Set<String> watchers = castWatchers.get(cast.onairNo);
        return watchers == null ? new ArrayList<>() : new ArrayList<>(watchers);
    }

    /** A tab of a store: its type (T tweet, D talk, M shop menu), name, who sees it (O all, P nobody) and list type. */
    public static class StoreTab {
        public String type;
        public String name;
        public String dispOption = "O";
        public String listType = "CD";
    }

    /** An item of a store's shop menu (menus are written on the web). */
    public static class MenuItem {
        public int id;
        public String name;
        public double price;
    }

    private final Map<String, List<StoreTab>> storeTabs = new LinkedHashMap<>();
    private final Map<String, List<MenuItem>> storeMenus = new LinkedHashMap<>();

    /** The store's tabs: a new store has its tweets, its talk and its shop menu. */
    public synchronized List<StoreTab> storeTabs(Account owner) {
        return storeTabs.computeIfAbsent(owner.custNo, k -> {
            List<StoreTab> tabs = new ArrayList<>();
            for (String[] t : new String[][]{{"T", "Tweet"}, {"D", "Talk"}, {"M", "Menu"}}) {
                StoreTab tab = new StoreTab();
                tab.type = t[0];
                tab.name = t[1];
                tabs.add(tab);
            }
            return tabs;
        });
    }

    public synchronized StoreTab storeTab(Account owner, String type) {
        for (StoreTab tab : storeTabs(owner)) if (tab.type.equals(type)) return tab;
        return null;
    }

    public synchronized MenuItem addMenuItem(Account owner, String name, double price) {
        MenuItem item = new MenuItem();
        List<MenuItem> menu = storeMenus.computeIfAbsent(owner.custNo, k -> new ArrayList<>());
        item.id = menu.size() + 1;
        item.name = name;
        item.price = price;
        menu.add(item);
        return item;
    }

    public synchronized List<MenuItem> menu(Account owner) {
        return new ArrayList<>(storeMenus.getOrDefault(owner.custNo, new ArrayList<>()));
    }

    // Calls (issue 26): each member's call forwarding numbers (the call server's live10tophone, entries of
    // priority, title, nation_num, phone_num), the key hashes of the sister
    // apps the server knows (CheckAppKeyHash; only a test adds one), and the call server's group call rooms.
    public final Map<String, List<Map<String, String>>> forwardingByQid = new LinkedHashMap<>();
    public final java.util.Set<String> sisterAppKeyHashes = java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>());

    /** A group call room: its number, the chat room it belongs to and its members (gc_id, qid, name, call_type, attend). */
    public static class CallRoom {
        public String roomNo;
        public String chatRoomNo;
        public final List<Map<String, String>> members = new ArrayList<>();
    }

    public final Map<String, CallRoom> callRooms = new LinkedHashMap<>();
    private long nextCallRoomNo = 5001;
    private long nextGcId = 1;

    public synchronized CallRoom openCallRoom(String chatRoomNo) {
        CallRoom room = new CallRoom();
        room.roomNo = String.valueOf(nextCallRoomNo++);
        room.chatRoomNo = chatRoomNo;
        callRooms.put(room.roomNo, room);
        return room;
    }

    public synchronized String nextGcId() {
        return "gc" + nextGcId++;
    }

    // Pictures, emoticons, whiteboard, meetings, shares and links (issue 25).

    /** A meeting a member keeps for invitations (SetZoomMeeting): its number here, the meeting's id, name and password. */
    public static class Meeting {
        public int meetingNo;
        public String id;
        public String name;
        public String password;
    }

    private final Map<String, List<Meeting>> meetingsByCustNo = new LinkedHashMap<>();
    private int nextMeetingNo = 1;

    /** Keeps a meeting of the member's, newest first. */
    public synchronized Meeting addMeeting(Account owner, String id, String name, String password) {
        Meeting m = new Meeting();
        m.meetingNo = nextMeetingNo++;
        m.id = id;
        m.name = name;
        m.password = password;
        meetingsByCustNo.computeIfAbsent(owner.custNo, k -> new ArrayList<>()).add(0, m);
        return m;
    }

    /** Removes the member's meeting with that number; false when the member has none such. */
    public synchronized boolean deleteMeeting(Account owner, int meetingNo) {
        List<Meeting> list = meetingsByCustNo.get(owner.custNo);
        return list != null && list.removeIf(m -> m.meetingNo == meetingNo);
    }

    public synchronized List<Meeting> meetings(Account owner) {
        return new ArrayList<>(meetingsByCustNo.getOrDefault(owner.custNo, new ArrayList<>()));
    }

    // Sign-in, registration, my profile and settings (issue 22): push tokens and who invited whom.
    private final Map<String, String> pushTokensByCustNo = new LinkedHashMap<>();
    private final Map<String, String> inviterQidByCustNo = new LinkedHashMap<>();

    /** Keeps the member's push tokens ("qms token,fcm token"), or drops them (null). */
    public synchronized void setPushTokens(Account member, String tokens) {
        if (tokens == null) pushTokensByCustNo.remove(member.custNo);
        else pushTokensByCustNo.put(member.custNo, tokens);
    }

    public synchronized String pushTokens(Account member) {
        return pushTokensByCustNo.get(member.custNo);
    }

    /** Keeps the Q number of the member whose invitation code the new member gave (none for an empty one). */
    public synchronized void setInviter(Account member, String inviterQid) {
        if (inviterQid != null && !inviterQid.isEmpty()) inviterQidByCustNo.put(member.custNo, inviterQid);
    }

    public synchronized String inviter(Account member) {
        return inviterQidByCustNo.get(member.custNo);
    }

    private final Map<String, Map<String, String>> alertSettingsByCustNo = new LinkedHashMap<>();
    private final Map<String, String> messageForwardingByCustNo = new LinkedHashMap<>();

    /** The member's message alert settings as they were sent (SetQmessageAlertSetting's fields). */
    public synchronized Map<String, String> alertSettings(Account member) {
        return alertSettingsByCustNo.computeIfAbsent(member.custNo, k -> new LinkedHashMap<>());
    }

    /** Where the member's messages are forwarded: "Q number(name)" of the member they go to, "" for nowhere. */
    public synchronized void setMessageForwarding(Account member, String forwarding) {
        messageForwardingByCustNo.put(member.custNo, forwarding);
    }

    public synchronized String messageForwarding(Account member) {
        return messageForwardingByCustNo.getOrDefault(member.custNo, "");
    }

    public synchronized Account findByName(String name) {
        for (Account a : accountsByCustNo.values()) {
            if (name.equalsIgnoreCase(a.name)) return a;
        }
        return null;
    }

    // Friends and contacts (issue 23): phone book entries, blocks and buddy groups (private directories).

    /** A buddy group of its owner's address book entries: members maps addr_seq_no to I (in it) or D (taken out). */
    public static class Group {
        public long seq;
        public Account owner;
        public String name = "";
        public String imgUrl = "";
        public String shareYn = "N";
        public String chgDt;
        public boolean removed;
        public final Map<Long, String> members = new LinkedHashMap<>();
    }

    private final Map<String, java.util.Set<String>> blockedByOwner = new LinkedHashMap<>();
    private final List<Group> groups = new ArrayList<>();
    private long nextGroupSeq = 1;

    /**
     * Keeps a phone contact in owner's address book: a member whose phone number it is becomes a
     * friend shown under the contact's name; anyone else a phone book entry (PO). Returns null for
     * the owner's own number.
     */
    public synchronized Friendship addContact(Account owner, String name, String telNo, String email) {
        Account member = null;
        for (Account a : accountsByCustNo.values()) {
            if (samePhone(a.hpNo, telNo)) member = a;
        }
        if (member == owner) return null;
        Friendship f;
        if (member != null) {
            f = addFriend(owner, member);
        } else {
            f = null;
            for (Friendship g : friendships) {
                if (g.owner == owner && g.friend.custNo.isEmpty() && samePhone(g.friend.hpNo, telNo)) f = g;
            }
            if (f == null) {
                Account contact = new Account();
                contact.custNo = "";
                contact.qid = "";
                contact.qphoneNo = "";
                contact.loginId = "";
                contact.gender = "";
                contact.hpNo = telNo;
                f = new Friendship();
                f.addrSeqNo = nextAddrSeqNo++;
                f.owner = owner;
                f.friend = contact;
                friendships.add(f);
            }
            f.friend.email = email;
            f.status = "PO";
            f.chgDt = now();
        }
        f.name = name;
        return f;
    }

    /** Phone numbers match on their digits, a leading country code or trunk zero aside. */
    static boolean samePhone(String a, String b) {
        String x = a == null ? "" : a.replaceAll("\\D", "").replaceFirst("^0+", "");
        String y = b == null ? "" : b.replaceAll("\\D", "").replaceFirst("^0+", "");
        if (x.length() < 7 || y.length() < 7) return false;
        return x.equals(y) || (x.endsWith(y) && x.length() - y.length() <= 3) || (y.endsWith(x) && y.length() - x.length() <= 3);
    }

    public synchronized List<Account> members() {
        return new ArrayList<>(accountsByCustNo.values());
    }

    /** Owner's entry addrSeqNo, or null. */
    public synchronized Friendship findEntry(Account owner, long addrSeqNo) {
        for (Friendship f : friendships) {
            if (f.owner == owner && f.addrSeqNo == addrSeqNo) return f;
        }
        return null;
    }

    /** The entry addrSeqNo of another member that lists member as a friend (an invitation), or null. */
    public synchronized Friendship findInvitation(Account member, long addrSeqNo) {
        for (Friendship f : friendships) {
            if (f.friend == member && f.addrSeqNo == addrSeqNo) return f;
        }
        return null;
    }

    public synchronized void setBlocked(Account owner, Account other, boolean blocked) {
        java.util.Set<String> qids = blockedByOwner.computeIfAbsent(owner.custNo, k -> new java.util.LinkedHashSet<>());
        if (blocked) qids.add(other.qid);
        else qids.remove(other.qid);
        for (Friendship f : friendships) {
            if (f.owner == owner && f.friend == other) {
                f.blockYn = blocked ? "Y" : "N";
                f.chgDt = now();
            }
        }
    }

    public synchronized boolean isBlocked(Account owner, String qid) {
        java.util.Set<String> qids = blockedByOwner.get(owner.custNo);
        return qids != null && qid != null && qids.contains(shortQid(qid));
    }

    /** The members owner blocks. */
    public synchronized List<Account> blockedBy(Account owner) {
        List<Account> result = new ArrayList<>();
        for (String qid : blockedByOwner.getOrDefault(owner.custNo, new java.util.LinkedHashSet<>())) {
            Account a = findByQid(qid);
            if (a != null) result.add(a);
        }
        return result;
    }

    /** A new group of owner's entries, or null when an entry is not the owner's. */
    public synchronized Group addGroup(Account owner, String name, List<Long> addrSeqNos) {
        Group g = new Group();
        g.seq = nextGroupSeq++;
        g.owner = owner;
        if (!setGroup(g, name, addrSeqNos)) return null;
        groups.add(g);
        return g;
    }

    /** Renames the group and makes addrSeqNos its members (entries taken out are kept as D); false when an entry is not the owner's. */
    public synchronized boolean setGroup(Group g, String name, List<Long> addrSeqNos) {
        for (long seq : addrSeqNos) {
            if (findEntry(g.owner, seq) == null) return false;
        }
        g.name = name;
        for (Map.Entry<Long, String> m : g.members.entrySet()) m.setValue("D");
        for (long seq : addrSeqNos) g.members.put(seq, "I");
        g.chgDt = now();
        return true;
    }

    public synchronized Group findGroup(Account owner, long seq) {
        for (Group g : groups) {
            if (g.seq == seq && g.owner == owner) return g;
        }
        return null;
    }

    public synchronized void removeGroup(Group g) {
        g.removed = true;
        g.chgDt = now();
    }

    /** Owner's groups changed at or after lastDt (yyyyMMddHHmmss), removed ones included. */
    public synchronized List<Group> groupsChangedSince(Account owner, String lastDt) {
        List<Group> result = new ArrayList<>();
        for (Group g : groups) {
            if (g.owner == owner && (lastDt == null || lastDt.isEmpty() || g.chgDt.compareTo(lastDt) >= 0)) result.add(g);
        }
        return result;
    }
}
