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
    }

    public static class Friendship {
        public long addrSeqNo;
        public Account owner;
        public Account friend;
        public String status = "QF";
        public String favoriteYn = "N";
        public String chgDt;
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
        c.code = String.format("%06d", random.nextInt(1000000));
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

    public synchronized Cert verifyCert(int seq, String phone, String code) {
        Cert c = certs.get(seq);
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
            if (f.friend != member || !"QF".equals(f.status)) continue;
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

    // Chat rooms (issue 24): each member's notification setting of a room, as SetChatRoomAlertSetting keeps it.
    private final Map<String, Boolean> roomAlerts = new java.util.HashMap<>();

    /** Keeps whether the room's messages notify the member. */
    public synchronized void setRoomAlert(Account member, String roomNo, boolean on) {
        roomAlerts.put(member.qid + "|" + roomNo, on);
    }

    /** Whether the member's room notifies them, as last set; null when never set. */
    public synchronized Boolean roomAlert(Account member, String roomNo) {
        return roomAlerts.get(member.qid + "|" + roomNo);
    }
}
