/*
 * Holds a VIP level, its display name and the privileges that come with it, each privilege a
 * CurrentPrivilegeBean. Values are stored as given, with no checks.
 */
package app.zalletix.model.javabean.customer;

public class AllPrivilegeBean {
    /**
     * The getter returns this same array reference, so changes made through either side show in
     * both.
     */
    private CurrentPrivilegeBean[] privilegeList;
    private String privilegeVIPLevel;
    private String privilegeVIPLevelName;

    public CurrentPrivilegeBean[] getPrivilegeList() {
        return privilegeList;
    }

    public void setPrivilegeList(CurrentPrivilegeBean[] privilegeList) {
        this.privilegeList = privilegeList;
    }

    public String getPrivilegeVIPLevel() {
        return privilegeVIPLevel;
    }

    public void setPrivilegeVIPLevel(String privilegeVIPLevel) {
        this.privilegeVIPLevel = privilegeVIPLevel;
    }

    public String getPrivilegeVIPLevelName() {
        return privilegeVIPLevelName;
    }

    public void setPrivilegeVIPLevelName(String privilegeVIPLevelName) {
        this.privilegeVIPLevelName = privilegeVIPLevelName;
    }
}
