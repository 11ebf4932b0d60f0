/*
 * Models a category tree of up to three levels: FirstLevelList holds SecondLevelList entries,
 * which hold ThirdLevelList entries, all sharing Level's parent link and IGoodsLevelModel view.
 * When setSecondLevelList or setThirdLevelList runs, adopt points each child's parent at the
 * owner, so getParent and getParentId walk upward only after those setters have been called.
 * getChildren gives a uniform downward view: first and second levels return their own lists, the
 * third level the inherited empty list.
 */
package app.zalletix.model.javabean.productList;

import java.util.Collections;
import java.util.List;

import app.zalletix.model.javabean.IGoodsLevelModel;

public class GoodsClassBean {
    /**
     * The top-level entries of the tree; nothing adopts them, so their getParentId returns null.
     */
    private List<FirstLevelList> leftBeen;

    public List<FirstLevelList> getLeftBeen() {
        return leftBeen;
    }

    public void setLeftBeen(List<FirstLevelList> leftBeen) {
        this.leftBeen = leftBeen;
    }

    /**
     * Common part of the three levels; a parent links itself to its children when they are set.
     */
    public abstract static class Level implements IGoodsLevelModel {
        /**
         * Set only by adopt on the parent, never through a public setter; stays null for
         * first-level entries and for any child added to a list after its setter ran.
         */
        private IGoodsLevelModel parent;
        private String total;

        @Override
        public IGoodsLevelModel getParent() {
            return parent;
        }

        @Override
        public String getParentId() {
            // For a child adopted by a FirstLevelList whose firstLevelId is "12", this returns
            // "12"; for an entry with no parent it returns null instead of throwing.
            return parent == null ? null : parent.getLevelId();
        }

        @Override
        public List<? extends IGoodsLevelModel> getChildren() {
            return Collections.emptyList();
        }

        @Override
        public int getChildrenCount() {
            // FirstLevelList and SecondLevelList return their raw list, which is null until set,
            // so a null list counts as 0 rather than throwing.
            return getChildren() == null ? 0 : getChildren().size();
        }

        @Override
        public int getIsThirdLevel() {
            // Only FirstLevelList overrides this, so second- and third-level entries always report
            // 0 and isShowThree is false for them.
            return 0;
        }

        @Override
        public boolean isShowThree() {
            // Only the exact value 1 counts: isThirdLevel 1 gives true, while 0 or 2 give false.
            return getIsThirdLevel() == 1;
        }

        @Override
        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * A null list is skipped, but a null element inside a non-null list throws
         * NullPointerException on the assignment. Children keep whatever parent they were last
         * adopted by.
         */
        void adopt(List<? extends Level> children) {
            if (children != null) {
                for (Level child : children) {
                    child.parent = this;
                }
            }
        }
    }

    public static class FirstLevelList extends Level {
        private String firstLevelId;
        private String firstLevelName;
        private int isThirdLevel;
        private List<SecondLevelList> secondLevelList;

        public String getFirstLevelId() {
            return firstLevelId;
        }

        public void setFirstLevelId(String firstLevelId) {
            this.firstLevelId = firstLevelId;
        }

        public String getFirstLevelName() {
            return firstLevelName;
        }

        public void setFirstLevelName(String firstLevelName) {
            this.firstLevelName = firstLevelName;
        }

        @Override
        public int getIsThirdLevel() {
            return isThirdLevel;
        }

        public void setIsThirdLevel(int isThirdLevel) {
            this.isThirdLevel = isThirdLevel;
        }

        public List<SecondLevelList> getSecondLevelList() {
            return secondLevelList;
        }

        public void setSecondLevelList(List<SecondLevelList> secondLevelList) {
            this.secondLevelList = secondLevelList;
            // Runs after the field is assigned; replacing the list later relinks the new children
            // but leaves the old ones pointing here.
            adopt(secondLevelList);
        }

        @Override
        public String getLevelId() {
            return firstLevelId;
        }

        @Override
        public String getLevelName() {
            return firstLevelName;
        }

        @Override
        public List<SecondLevelList> getChildren() {
            return secondLevelList;
        }
    }

    public static class SecondLevelList extends Level {
        private String secondLevelId;
        private String secondLevelName;
        private List<ThirdLevelList> thirdLevelList;

        public String getSecondLevelId() {
            return secondLevelId;
        }

        public void setSecondLevelId(String secondLevelId) {
            this.secondLevelId = secondLevelId;
        }

        public String getSecondLevelName() {
            return secondLevelName;
        }

        public void setSecondLevelName(String secondLevelName) {
            this.secondLevelName = secondLevelName;
        }

        public List<ThirdLevelList> getThirdLevelList() {
            return thirdLevelList;
        }

        public void setThirdLevelList(List<ThirdLevelList> thirdLevelList) {
            this.thirdLevelList = thirdLevelList;
            adopt(thirdLevelList);
        }

        @Override
        public String getLevelId() {
            return secondLevelId;
        }

        @Override
        public String getLevelName() {
            return secondLevelName;
        }

        @Override
        public List<ThirdLevelList> getChildren() {
            return thirdLevelList;
        }
    }

    /**
     * Inherits the empty getChildren list from Level, so getChildrenCount is 0 and it has no
     * setter that adopts anything.
     */
    public static class ThirdLevelList extends Level {
        private String thirdLevelId;
        private String thirdLevelName;

        public String getThirdLevelId() {
            return thirdLevelId;
        }

        public void setThirdLevelId(String thirdLevelId) {
            this.thirdLevelId = thirdLevelId;
        }

        public String getThirdLevelName() {
            return thirdLevelName;
        }

        public void setThirdLevelName(String thirdLevelName) {
            this.thirdLevelName = thirdLevelName;
        }

        @Override
        public String getLevelId() {
            return thirdLevelId;
        }

        @Override
        public String getLevelName() {
            return thirdLevelName;
        }
    }
}
