// Stand-in for net.gotev.sipservice.SipAccountData (android-sip-service, JitPack only): the SIP account the call code registers.
package net.gotev.sipservice;

public class SipAccountData {
    private String username;
    private String password;
    private String realm;
    private String host;
    private long port = 5060;
    private String contactUriParams = "";

    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }

    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }

    public String getRealm() { return realm; }
    public void setRealm(String realm) { this.realm = realm; }

    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }

    public long getPort() { return port; }
    public void setPort(long port) { this.port = port; }

    public String getContactUriParams() { return contactUriParams; }
    public void setContactUriParams(String contactUriParams) { this.contactUriParams = contactUriParams; }

    /** The account id: sip:user@host. */
    String getIdUri() {
        // The id uses host here; the library uses the realm, and just sip:user when the realm is
        // *.
        return "sip:" + username + "@" + host;
    }
}
