/*
 * A data holder for a group of categories with count, status and type values, where each Category
 * carries display text, style colours, a Tag list and the fields of a bound goods item. It parses
 * nothing itself, so callers fill every field through setters. String getters return an empty
 * string in place of null, and getCategories rebuilds its list if it was set to null, so readers
 * always get a list back.
 */
package com.baidu.live.master.prepare.model;

import java.util.ArrayList;
import java.util.List;

public class CategoryGroup {

    private int count;
    private int status;
    private int type;

    /**
     * Starts empty; setCategories may later replace it with another list or with null.
     */
    private ArrayList<Category> categories = new ArrayList<>();


    public int getCount() {
        return count;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this group;
     * a null list is swapped for a new empty one first.
     */
    public ArrayList<Category> getCategories() {
        if(categories == null) {
            categories = new ArrayList<>();
        }
        return categories;
    }



    public void setCount(int count) {
        this.count = count;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Keeps the given reference as is, so later changes the caller makes to that list show up
     * here; null is allowed and is replaced on the next getCategories call.
     */
    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }

    /**
     * One entry of the group, filled field by field through setters; only a few fields have
     * getters, and those return an empty string for a null value.
     */
    public static class Category {
        private int sort;

        private int level;
        private int flag;
        private String action;
        private String link;

        private String title;
        private String desc;
        private String subline;
        private String caption;

        private String color;
        private String bgColor;

        /**
         * Read by getFirstTag without a null check, so it must stay non-null; it starts as an
         * empty list for that reason.
         */
        private List<Tag> tags = new ArrayList<>();

        private String image;
        private String hint;
        private String subtitle;
        private String note;
        private String summary;
        private String iconUrl;
        private String label;
        private String badge;
        private String footer;
        private String more;
        private String extra;
        private int priority;

        // the goods' own fields (the bound goods answer)
        private String userId;
        private String articleId;
        private String url;
        private String naUrl;
        /**
         * Price is kept as text, so no number parsing or formatting is done here; getPrice returns
         * it unchanged, or an empty string when it was never set.
         */
        private String price;
        private String desc1;
        private String desc2;
        private String miniApp;
        private String miniAppFrom;
        /**
         * Stored as an int flag and passed through with no check on its value.
         */
        private int isSmallGoods;
        private String profit;
        private String couponsCount;
        private String coupon;
        private String slink;
        private int saleCount;
        private int goodsStatus;
        private String reservePrice;

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc == null ? "" : desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setSubline(String subline) {
            this.subline = subline;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public String getLink() {
            return link == null ? "" : link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getColor() {
            return color == null ? "" : color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getBgColor() {
            return bgColor == null ? "" : bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMore(String more) {
            this.more = more;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setFooter(String footer) {
            this.footer = footer;
        }

        public String getAction() {
            return action == null ? "" : action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        /**
         * The list is stored by reference; callers should pass a non-null list, because
         * getFirstTag calls size() on it directly.
         */
        public void setTags(List<Tag> tags) {
            this.tags = tags;
        }

        /*****************标签相关******************/
        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setNaUrl(String naUrl) {
            this.naUrl = naUrl;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setDesc1(String desc1) {
            this.desc1 = desc1;
        }

        public void setDesc2(String desc2) {
            this.desc2 = desc2;
        }

        public void setMiniApp(String miniApp) {
            this.miniApp = miniApp;
        }

        public void setMiniAppFrom(String miniAppFrom) {
            this.miniAppFrom = miniAppFrom;
        }

        public void setIsSmallGoods(int isSmallGoods) {
            this.isSmallGoods = isSmallGoods;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }

        public void setCouponsCount(String couponsCount) {
            this.couponsCount = couponsCount;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public void setSlink(String slink) {
            this.slink = slink;
        }

        public void setSaleCount(int saleCount) {
            this.saleCount = saleCount;
        }

        public void setGoodsStatus(int goodsStatus) {
            this.goodsStatus = goodsStatus;
        }

        public void setReservePrice(String reservePrice) {
            this.reservePrice = reservePrice;
        }

        public String getPrice() {
            return price == null ? "" : price;
        }

        /**
         * Gives the name of the first tag in list order, or an empty string when the list is
         * empty; since Tag.getName also maps a null name to an empty string, a tag without a name
         * gives an empty string as well.
         */
        public String getFirstTag() {
            if(tags.size() == 0) {
                return "";
            }
            return tags.get(0).getName();
        }
    }

    /**
     * A tag with a name, id and level set through setters; only the name can be read back, with
     * null turned into an empty string.
     */
    public static class Tag {
        private String name;
        private int id;
        private int level;

        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setId(int id) {
            this.id = id;
        }

    }


}
