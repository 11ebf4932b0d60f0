/*
 * Plain data holder for one baby entry: name, sex, birthday, born status, id and expected birth
 * date, each a private field with a getter and setter. Setters store values as given with no
 * checks, so nulls and empty strings pass through. bornStatus is 0 until set.
 */
package app.zalletix.view.baby.model;

public class BabyListInfoModel {
    private String babyName;
    private String babySex;
    private String birthday;
    private int bornStatus;
    private String easyAgentBabyId;
    private String preBorn;

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public String getBabySex() {
        return babySex;
    }

    public void setBabySex(String babySex) {
        this.babySex = babySex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getBornStatus() {
        return bornStatus;
    }

    public void setBornStatus(int bornStatus) {
        this.bornStatus = bornStatus;
    }

    public String getEasyAgentBabyId() {
        return easyAgentBabyId;
    }

    public void setEasyAgentBabyId(String easyAgentBabyId) {
        this.easyAgentBabyId = easyAgentBabyId;
    }

    public String getPreBorn() {
        return preBorn;
    }

    public void setPreBorn(String preBorn) {
        this.preBorn = preBorn;
    }
}
