/*
 * Models a response whose data is one shop record plus a list of metal items, each carrying its
 * prices as decimal strings. The OrderConfirm getters return stored fields as they are. Its
 * derived methods walk the item list: they count it, sum current and original prices with
 * BigDecimal, subtract the two sums for a discount, and join item ids into a comma-separated
 * string. Every derived method treats a null list like an empty one and recomputes from the list
 * on each call, so results follow any later setMetalItems.
 */
package com.jallalor.cly.sdk.bean.spray;

import android.text.TextUtils;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MetalBusinessDetailsResp extends BaseBean {


    /**
     * Null until set, so callers of getData must check it before reaching into the record.
     */
    private OrderConfirm data;

    public OrderConfirm getData() {
        return data;
    }

    public void setData(OrderConfirm data) {
        this.data = data;
    }

    /**
     * Shop details plus the chosen items. Here certifiedState and category are ints, whereas the
     * list response keeps them as strings.
     */
    public static class OrderConfirm {

        private String id;
        private String headerImage;
        private String address;
        private String level;
        private String count;
        private String fansAge;
        private String gps;
        private String fraction;
        private String shopHours;
        private String scope;
        private int certifiedState;
        private String company;
        private String tel;
        private int category;
        private String shopLevel;
        private String schemeNumber;
        private String distance;


        /**
         * Source for every derived total and the id string below. It may be null, which those
         * methods treat as having no items.
         */
        private List<MetalItemsBean> metalItems;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHeaderImage() {
            return headerImage;
        }

        public void setHeaderImage(String headerImage) {
            this.headerImage = headerImage;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getFansAge() {
            return fansAge;
        }

        public void setFansAge(String fansAge) {
            this.fansAge = fansAge;
        }

        public String getGps() {
            return gps;
        }

        public void setGps(String gps) {
            this.gps = gps;
        }

        public String getFraction() {
            return fraction;
        }

        public void setFraction(String fraction) {
            this.fraction = fraction;
        }

        public String getShopHours() {
            return shopHours;
        }

        public void setShopHours(String shopHours) {
            this.shopHours = shopHours;
        }

        public String getScope() {
            return scope;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public int getCertifiedState() {
            return certifiedState;
        }

        public void setCertifiedState(int certifiedState) {
            this.certifiedState = certifiedState;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public String getShopLevel() {
            return shopLevel;
        }

        public void setShopLevel(String shopLevel) {
            this.shopLevel = shopLevel;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getSchemeNumber() {
            return schemeNumber;
        }

        public void setSchemeNumber(String schemeNumber) {
            this.schemeNumber = schemeNumber;
        }

        public List<MetalItemsBean> getMetalItems() {
            return metalItems;
        }

        public void setMetalItems(List<MetalItemsBean> metalItems) {
            this.metalItems = metalItems;
        }

        /**
         * Returns 0 for a null list instead of throwing: a null list gives 0 and three items give
         * 3.
         */
        public int getMetalItemCount() {
            return getMetalItems() != null ? getMetalItems().size() : 0;
        }

        /**
         * Adds each item's currentPrice as a BigDecimal, skipping null or empty strings, then
         * converts the sum to a double. For prices "12.50", "" and "7.5" the sum is 20.0. A
         * non-numeric string makes the BigDecimal constructor throw NumberFormatException.
         */
        public Double getTotalCurrentPrice() {
            BigDecimal price = new BigDecimal(0.0);
            if (getMetalItems() != null) {
                // Iterates over a copy made at call time, so the loop walks a fixed snapshot of
                // the items.
                List<MetalItemsBean> items = new ArrayList<>(getMetalItems());
                for (MetalItemsBean item : items) {
                    // TextUtils.isEmpty skips both null and "". A whitespace-only string is not
                    // empty to it and reaches the parser.
                    if (!TextUtils.isEmpty(item.getCurrentPrice())) {
                        BigDecimal currentPrice = new BigDecimal(item.getCurrentPrice());
                        price = price.add(currentPrice);
                    }
                }
            }
            return price.doubleValue();
        }

        /**
         * Applies the same summing rule as getTotalCurrentPrice, but over originalPrice. For "30"
         * and "25.5" it returns 55.5, and an empty list returns 0.0.
         */
        public Double getTotalOrgPrice() {
            BigDecimal price = new BigDecimal(0.0);
            if (getMetalItems() != null) {
                List<MetalItemsBean> items = new ArrayList<>(getMetalItems());
                for (MetalItemsBean item : items) {
                    if (!TextUtils.isEmpty(item.getOriginalPrice())) {
                        price = price.add(new BigDecimal(item.getOriginalPrice()));
                    }
                }
            }
            return price.doubleValue();
        }

        /**
         * Subtracts the current total from the original total, each recomputed by a full pass over
         * the items. With originals 55.5 and currents 20.0 it returns 35.5. The result is negative
         * if current prices exceed original ones, and is 0.0 for a null list.
         */
        public Double getTotalDiscount() {
            BigDecimal result = new BigDecimal(getTotalOrgPrice().doubleValue())
                    .subtract(new BigDecimal(getTotalCurrentPrice().doubleValue()));
            return result.doubleValue();
        }

        public String getMetalItemIds() {
            StringBuffer buffer = new StringBuffer();
            if (getMetalItems() != null) {
                for (int i = 0; i < getMetalItems().size(); i++) {
                    MetalBusinessDetailsResp.OrderConfirm.MetalItemsBean itemsBean = getMetalItems().get(i);
                    buffer.append(itemsBean.getId());
                    // Puts a comma only between entries, so ids "a1", "b2", "c3" give "a1,b2,c3"
                    // with no trailing comma. One item gives just its id, and a null list gives an
                    // empty string.
                    if (i != getMetalItems().size() - 1) {
                        buffer.append(",");
                    }
                }
            }
            return buffer.toString();
        }

        /**
         * One selectable item, marked Serializable. Its originalPrice and currentPrice strings
         * must be empty, null or parseable decimals for the enclosing totals to work.
         */
        public static class MetalItemsBean implements Serializable{

            private String id;
            private String schemeNumber;
            private String originalPrice;
            private String currentPrice;
            /**
             * Kept as given. None of the enclosing totals read disPrice, so getTotalDiscount does
             * not use it.
             */
            private String disPrice;
            private String state;
            private String itemId;
            private String oneLayerItem;
            private String twoLayerItem;
            private String threeLayerItem;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSchemeNumber() {
                return schemeNumber;
            }

            public void setSchemeNumber(String schemeNumber) {
                this.schemeNumber = schemeNumber;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public String getCurrentPrice() {
                return currentPrice;
            }

            public void setCurrentPrice(String currentPrice) {
                this.currentPrice = currentPrice;
            }

            public String getDisPrice() {
                return disPrice;
            }

            public void setDisPrice(String disPrice) {
                this.disPrice = disPrice;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getOneLayerItem() {
                return oneLayerItem;
            }

            public void setOneLayerItem(String oneLayerItem) {
                this.oneLayerItem = oneLayerItem;
            }

            public String getTwoLayerItem() {
                return twoLayerItem;
            }

            public void setTwoLayerItem(String twoLayerItem) {
                this.twoLayerItem = twoLayerItem;
            }

            public String getThreeLayerItem() {
                return threeLayerItem;
            }

            public void setThreeLayerItem(String threeLayerItem) {
                this.threeLayerItem = threeLayerItem;
            }

        }
    }
}
