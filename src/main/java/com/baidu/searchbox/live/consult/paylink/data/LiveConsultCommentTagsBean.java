/*
 * Holds a response with an error number and message, a gift id, and comment tags grouped by star
 * rating. The tags sit under list.data, with one list of StarBean (tag id and name) for each
 * rating from 1 to 5. setStarByIndex fills the list for a rating that is given as a string.
 */
package com.baidu.searchbox.live.consult.paylink.data;

import java.util.List;

public class LiveConsultCommentTagsBean {

    private int errno;

    private String errmsg;

    private ListBean list;

    private String giftId;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    /**
     * Adds only the data level, so tags are reached as getList().getData().
     */
    public static class ListBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }
    }


    /**
     * One tag list per star rating; each list stays null until it is set.
     */
    public static class DataBean {

        private List<StarBean> star1;

        private List<StarBean> star2;

        private List<StarBean> star3;

        private List<StarBean> star4;

        private List<StarBean> star5;

        /**
         * Maps "1" to star1 through "5" to star5; any other string is ignored and leaves every
         * list unchanged. A null level throws NullPointerException because equals is called on it.
         * The list reference is stored as given.
         */
        public void setStarByIndex(List<DataBean.StarBean> starBeans, String level) {
            if (level.equals("1")) {
                setStar1(starBeans);
            } else if (level.equals("2")) {
                setStar2(starBeans);
            } else if (level.equals("3")) {
                setStar3(starBeans);
            } else if (level.equals("4")) {
                setStar4(starBeans);
            } else if (level.equals("5")) {
                setStar5(starBeans);
            }
        }

        public List<StarBean> getStar1() {
            return star1;
        }

        public void setStar1(List<StarBean> star1) {
            this.star1 = star1;
        }

        public List<StarBean> getStar3() {
            return star3;
        }

        public void setStar3(List<StarBean> star3) {
            this.star3 = star3;
        }

        public List<StarBean> getStar4() {
            return star4;
        }

        public void setStar4(List<StarBean> star4) {
            this.star4 = star4;
        }

        public List<StarBean> getStar5() {
            return star5;
        }

        public void setStar5(List<StarBean> star5) {
            this.star5 = star5;
        }

        public List<StarBean> getStar2() {
            return star2;
        }

        public void setStar2(List<StarBean> star2) {
            this.star2 = star2;
        }

        /**
         * One selectable tag: its id and its display name.
         */
        public static class StarBean {

            private String tag_id;

            private String name;

            public String getTagId() {
                return tag_id;
            }

            public void setTagId(String tagId) {
                this.tag_id = tagId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

    }
}
