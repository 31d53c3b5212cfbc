/*
 * Generic page of query results read from JSON: Gson maps the keys records, total, size, current,
 * pages and the rest onto the fields through @SerializedName, and the records array lands in
 * recordsX as a List<T>. Every getter, setter, equals, hashCode and toString is written out and
 * covers all 11 fields. No method computes or cross-checks anything, so total, size, current and
 * pages hold whatever values were supplied. Gson fills records with T objects only when given the
 * full parameterized type, for example through a TypeToken; with the raw class the elements become
 * maps.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.ToString;

/**
 * With the no-argument constructor and every accessor, equals, hashCode and toString declared
 * below, these annotations add nothing, because Lombok does not generate members that already
 * exist.
 */
@Data
@ToString
public class BasePageModel<T> {
    /**
     * records
     */
    @SerializedName("records")
    private List<T> recordsX;
    /**
     * total
     */
    @SerializedName("total")
    private Integer total;
    /**
     * size
     */
    @SerializedName("size")
    private Integer size;
    /**
     * current
     */
    @SerializedName("current")
    private Integer current;
    /**
     * orders
     */
    @SerializedName("orders")
    private List<?> orders;
    /**
     * optimizeCountSql
     */
    @SerializedName("optimizeCountSql")
    private Boolean optimizeCountSql;
    /**
     * hitCount
     */
    @SerializedName("hitCount")
    private Boolean hitCount;
    /**
     * countId
     */
    @SerializedName("countId")
    private Object countId;
    /**
     * maxLimit
     */
    @SerializedName("maxLimit")
    private Object maxLimit;
    /**
     * searchCount
     */
    @SerializedName("searchCount")
    private Boolean searchCount;
    /**
     * pages
     */
    @SerializedName("pages")
    private Integer pages;

    /**
     * The no-argument constructor leaves every field null. Gson can use it to create the instance
     * before filling fields from JSON, and fields whose keys are absent from the JSON stay null.
     */
    public BasePageModel() {
    }   public List<T> getRecordsX() {
        // Returns the stored list itself rather than a copy, so a caller that adds or removes
        // elements changes this page, its equals result and its hash.
        return this.recordsX;
    }

    protected boolean canEqual(Object other) {
        return other instanceof BasePageModel;
    }

    /**
     * Compares all 11 fields. It checks the boxed scalars total, size, current, optimizeCountSql,
     * hitCount, searchCount and pages before the lists and Object fields, so a mismatch in a
     * scalar returns false before any list is walked.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof BasePageModel)) {
            return false;
        } else {
            // The cast uses a wildcard, so pages declared with different T can still be compared;
            // whether they are equal then depends on what the lists actually contain.
            BasePageModel<?> other = (BasePageModel)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object this$total = this.getTotal();
                Object other$total = other.getTotal();
                if (this$total == null) {
                    if (other$total != null) {
                        return false;
                    }
                } else if (!this$total.equals(other$total)) {
                    return false;
                }

                Object this$size = this.getSize();
                Object other$size = other.getSize();
                if (this$size == null) {
                    if (other$size != null) {
                        return false;
                    }
                } else if (!this$size.equals(other$size)) {
                    return false;
                }

                Object this$current = this.getCurrent();
                Object other$current = other.getCurrent();
                if (this$current == null) {
                    if (other$current != null) {
                        return false;
                    }
                } else if (!this$current.equals(other$current)) {
                    return false;
                }

                Object this$optimizeCountSql = this.getOptimizeCountSql();
                Object other$optimizeCountSql = other.getOptimizeCountSql();
                if (this$optimizeCountSql == null) {
                    if (other$optimizeCountSql != null) {
                        return false;
                    }
                } else if (!this$optimizeCountSql.equals(other$optimizeCountSql)) {
                    return false;
                }

                Object this$hitCount = this.getHitCount();
                Object other$hitCount = other.getHitCount();
                if (this$hitCount == null) {
                    if (other$hitCount != null) {
                        return false;
                    }
                } else if (!this$hitCount.equals(other$hitCount)) {
                    return false;
                }

                Object this$searchCount = this.getSearchCount();
                Object other$searchCount = other.getSearchCount();
                if (this$searchCount == null) {
                    if (other$searchCount != null) {
                        return false;
                    }
                } else if (!this$searchCount.equals(other$searchCount)) {
                    return false;
                }

                Object this$pages = this.getPages();
                Object other$pages = other.getPages();
                if (this$pages == null) {
                    if (other$pages != null) {
                        return false;
                    }
                } else if (!this$pages.equals(other$pages)) {
                    return false;
                }

                // List.equals checks the sizes and then compares elements pairwise with each
                // element's own equals; for T = BanwenDetailModel, that means every field of every
                // record.
                recordsCheck: {
                    Object this$records = this.getRecordsX();
                    Object other$records = other.getRecordsX();
                    if (this$records == null) {
                        if (other$records == null) {
                            break recordsCheck;
                        }
                    } else if (this$records.equals(other$records)) {
                        break recordsCheck;
                    }

                    return false;
                }

                // orders is compared with List.equals too, element by element, and a null list
                // matches only another null list.
                Object this$orders = this.getOrders();
                Object other$orders = other.getOrders();
                if (this$orders == null) {
                    if (other$orders != null) {
                        return false;
                    }
                } else if (!this$orders.equals(other$orders)) {
                    return false;
                }

                // countId and maxLimit are typed Object. With Gson's default settings, a JSON
                // number read into an Object field becomes a Double, so 500 is held as 500.0 and
                // is not equal to an Integer 500 set by hand.
                Object this$countId = this.getCountId();
                Object other$countId = other.getCountId();
                if (this$countId == null) {
                    if (other$countId != null) {
                        return false;
                    }
                } else if (!this$countId.equals(other$countId)) {
                    return false;
                }

                Object this$maxLimit = this.getMaxLimit();
                Object other$maxLimit = other.getMaxLimit();
                if (this$maxLimit == null) {
                    if (other$maxLimit != null) {
                        return false;
                    }
                } else if (!this$maxLimit.equals(other$maxLimit)) {
                    return false;
                }

                return true;
            }
        }
    }

    /**
     * Uses the same 11 fields in the same order as equals. Each step is result*59 plus the field's
     * hash, or 43 for null; with every field null, the first two steps give 102 and 6061.
     */
    public int hashCode() {
        int result = 1;
        Object $total = this.getTotal();
        result = result * 59 + ($total == null ? 43 : $total.hashCode());
        Object $size = this.getSize();
        result = result * 59 + ($size == null ? 43 : $size.hashCode());
        Object $current = this.getCurrent();
        result = result * 59 + ($current == null ? 43 : $current.hashCode());
        Object $optimizeCountSql = this.getOptimizeCountSql();
        result = result * 59 + ($optimizeCountSql == null ? 43 : $optimizeCountSql.hashCode());
        Object $hitCount = this.getHitCount();
        result = result * 59 + ($hitCount == null ? 43 : $hitCount.hashCode());
        Object $searchCount = this.getSearchCount();
        result = result * 59 + ($searchCount == null ? 43 : $searchCount.hashCode());
        Object $pages = this.getPages();
        result = result * 59 + ($pages == null ? 43 : $pages.hashCode());
        Object $records = this.getRecordsX();
        // A list's hash is built from every element, so hashing a page takes time in proportion to
        // its record count and to the cost of each record's hash.
        result = result * 59 + ($records == null ? 43 : $records.hashCode());
        Object $orders = this.getOrders();
        result = result * 59 + ($orders == null ? 43 : $orders.hashCode());
        Object $countId = this.getCountId();
        result = result * 59 + ($countId == null ? 43 : $countId.hashCode());
        Object $maxLimit = this.getMaxLimit();
        result = result * 59 + ($maxLimit == null ? 43 : $maxLimit.hashCode());
        return result;
    }

    public void setCountId(Object countId) {
        this.countId = countId;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public void setHitCount(Boolean hitCount) {
        this.hitCount = hitCount;
    }

    public void setMaxLimit(Object maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setOptimizeCountSql(Boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public void setOrders(List<?> orders) {
        this.orders = orders;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through getRecordsX.
     */
    public void setRecordsX(List<T> recordsX) {
        this.recordsX = recordsX;
    }

    public void setSearchCount(Boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Appends the records list through its own toString, so the output grows with the number of
     * records and the size of each one.
     */
    public String toString() {
        return "BasePageModel(recordsX=" + this.getRecordsX() + ", total=" + this.getTotal() + ", size=" + this.getSize() + ", current=" + this.getCurrent() + ", orders=" + this.getOrders() + ", optimizeCountSql=" + this.getOptimizeCountSql() + ", hitCount=" + this.getHitCount() + ", countId=" + this.getCountId() + ", maxLimit=" + this.getMaxLimit() + ", searchCount=" + this.getSearchCount() + ", pages=" + this.getPages() + ")";
    }

    /**
     * total is a boxed Integer: it is null when the JSON lacked the key, and unboxing that null
     * into an int throws NullPointerException. size, current and pages behave the same way.
     */
    public Integer getTotal() {
        return this.total;
    }

    public Integer getSize() {
        return this.size;
    }

    public Integer getCurrent() {
        return this.current;
    }

    public List<?> getOrders() {
        return this.orders;
    }

    /**
     * The Boolean getters return null when the key was absent; using one directly as an if
     * condition unboxes it and throws on null.
     */
    public Boolean getOptimizeCountSql() {
        return this.optimizeCountSql;
    }

    public Boolean getHitCount() {
        return this.hitCount;
    }

    public Object getCountId() {
        return this.countId;
    }

    public Object getMaxLimit() {
        return this.maxLimit;
    }

    public Boolean getSearchCount() {
        return this.searchCount;
    }

    /**
     * pages is returned exactly as supplied. Nothing here checks it against total and size: total
     * 45 with size 10 suggests 5, but any value is kept.
     */
    public Integer getPages() {
        return this.pages;
    }


}
