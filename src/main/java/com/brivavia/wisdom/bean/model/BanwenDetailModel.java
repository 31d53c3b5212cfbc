/*
 * Holds one document record as 29 String fields, covering its year, month, ordering key, sender,
 * title, opinions, times and routing states. No value is parsed, checked or converted. Lombok's
 * @Data and @ToString supply the getters not written here, plus toString; getId, equals, hashCode
 * and every setter are written by hand. equals and hashCode both walk all 29 fields in declaration
 * order with the same null handling, so records are equal only when every field matches exactly,
 * and equal records share a hash. Every field can change through its setter, so the hash changes
 * whenever any field changes.
 */
package com.brivavia.wisdom.bean.model;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class BanwenDetailModel {
    /**
     * Record key: equals compares it first and hashCode mixes it in first. Like every other field,
     * it is an unchecked String and may be null.
     */
    private String id;
    /**
     * 年度
     */
    private String year;
    /**
     * 月份
     */
    private String month;
    /**
     * 式文次序，用来排列每月式文的顺序
     */
    private String sort;
    /**
     * 文类型，便于式文的归类。
     */
    private String type;
    /**
     * 请函时间
     */
    private String swtime;
    /**
     * 来文单位
     */
    private String danwei;
    /**
     * 内部编号
     */
    private String bianhao;
    /**
     * 时效限制时间
     */
    private String fenshu;
    /**
     * 式文类型
     */
    private String swtype;
    /**
     * 请函类型
     */
    private String wenhao;
    /**
     * 紧急程度
     */
    private String jztime;
    /**
     * 式文标题
     */
    private String title;
    /**
     * 拟办意见
     */
    private String niban;
    /**
     * 收件人
     */
    private String adduser;
    /**
     * 添加时间
     */
    private String addtime;
    /**
     * 领导批示
     */
    private String banjie;
    /**
     * 批示时间
     */
    private String banjietime;
    /**
     * 秘书处室是拟办，领导办结，还是什么部分
     */
    private String xid;
    /**
     * 具体到科室，即在哪个部门那里。
     */
    private String depart;
    /**
     * Has no descriptive comment. Lombok builds its getter name from the field name as written,
     * giving getAtc_cnt, which equals and hashCode call.
     */
    private String atc_cnt;
    /**
     * 拟办时间
     */
    private String nibantime;
    /**
     * 处理单位
     */
    private String wid;
    /**
     * 部门校对状态(校对没)
     */
    private String state;
    /**
     * 拟办部门状态（发送给新部门了吗）
     */
    private String b_type;
    /**
     * 递阅id
     */
    private String lwid;
    /**
     * 类型新名称
     */
    private String NewName;
    /**
     * 类型旧名称
     */
    private String OldName;
    /**
     * 承办人意见
     */
    private String csnbyijian;

    /**
     * Has the same body Lombok would generate, so Lombok skips producing its own getId; the two
     * are interchangeable.
     */
    public String getId() {
        return id;
    }

    /**
     * Returns true for this class and any subclass. equals calls it on the other object, so a
     * subclass that overrides it to demand its own type refuses equality with a plain
     * BanwenDetailModel whichever side the comparison starts from.
     */
    protected boolean canEqual(Object other) {
        return other instanceof BanwenDetailModel;
    }

    /**
     * Field-by-field equality over all 29 fields. It returns false at the first field that differs
     * and true only after every pair matches. Strings compare exactly, character by character, so
     * a month of "05" and a month of "5" make two records unequal.
     */
    public boolean equals(Object o) {
        // The same instance is equal to itself without any field being read.
        if (o == this) {
            return true;
        } else if (!(o instanceof BanwenDetailModel)) {
            // Null fails the instanceof test as well, so neither null nor an object of an
            // unrelated type is ever equal to a record.
            return false;
        } else {
            BanwenDetailModel other = (BanwenDetailModel) o;
            // Asks the other object's canEqual about this one, so equality needs both classes to
            // accept each other; two plain BanwenDetailModel objects pass this step.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Null-safe comparison: two nulls match, a null against a value fails, and
                // otherwise String.equals decides. Every later field uses this same rule, written
                // either in this inline form or as a labeled block.
                Object this$id = this.getId();
                Object other$id = other.getId();
                if (this$id == null) {
                    if (other$id != null) {
                        return false;
                    }
                } else if (!this$id.equals(other$id)) {
                    return false;
                }

                Object this$year = this.getYear();
                Object other$year = other.getYear();
                if (this$year == null) {
                    if (other$year != null) {
                        return false;
                    }
                } else if (!this$year.equals(other$year)) {
                    return false;
                }

                Object this$month = this.getMonth();
                Object other$month = other.getMonth();
                if (this$month == null) {
                    if (other$month != null) {
                        return false;
                    }
                } else if (!this$month.equals(other$month)) {
                    return false;
                }

                // sort is text, so equality compares characters, not numeric value: "2" and "02"
                // are different sort values here.
                Object this$sort = this.getSort();
                Object other$sort = other.getSort();
                if (this$sort == null) {
                    if (other$sort != null) {
                        return false;
                    }
                } else if (!this$sort.equals(other$sort)) {
                    return false;
                }

                Object this$type = this.getType();
                Object other$type = other.getType();
                if (this$type == null) {
                    if (other$type != null) {
                        return false;
                    }
                } else if (!this$type.equals(other$type)) {
                    return false;
                }

                // Labeled-block form of the same null-safe test. break jumps past the block to the
                // next field when both values are null or equal; any other case falls through to
                // the return false below. This form and the inline form give the same results, so
                // a new field can use either one.
                swtimeCheck:
                {
                    Object this$swtime = this.getSwtime();
                    Object other$swtime = other.getSwtime();
                    if (this$swtime == null) {
                        if (other$swtime == null) {
                            break swtimeCheck;
                        }
                    } else if (this$swtime.equals(other$swtime)) {
                        break swtimeCheck;
                    }

                    // Reached only when exactly one swtime is null or the two values differ.
                    return false;
                }

                // Back to the inline form for danwei; switching between the two styles from field
                // to field does not change what is compared.
                Object this$danwei = this.getDanwei();
                Object other$danwei = other.getDanwei();
                if (this$danwei == null) {
                    if (other$danwei != null) {
                        return false;
                    }
                } else if (!this$danwei.equals(other$danwei)) {
                    return false;
                }

                bianhaoCheck:
                {
                    Object this$bianhao = this.getBianhao();
                    Object other$bianhao = other.getBianhao();
                    if (this$bianhao == null) {
                        if (other$bianhao == null) {
                            break bianhaoCheck;
                        }
                    } else if (this$bianhao.equals(other$bianhao)) {
                        break bianhaoCheck;
                    }

                    return false;
                }

                fenshuCheck:
                {
                    Object this$fenshu = this.getFenshu();
                    Object other$fenshu = other.getFenshu();
                    if (this$fenshu == null) {
                        if (other$fenshu == null) {
                            break fenshuCheck;
                        }
                    } else if (this$fenshu.equals(other$fenshu)) {
                        break fenshuCheck;
                    }

                    return false;
                }

                swtypeCheck:
                {
                    Object this$swtype = this.getSwtype();
                    Object other$swtype = other.getSwtype();
                    if (this$swtype == null) {
                        if (other$swtype == null) {
                            break swtypeCheck;
                        }
                    } else if (this$swtype.equals(other$swtype)) {
                        break swtypeCheck;
                    }

                    return false;
                }

                Object this$wenhao = this.getWenhao();
                Object other$wenhao = other.getWenhao();
                if (this$wenhao == null) {
                    if (other$wenhao != null) {
                        return false;
                    }
                } else if (!this$wenhao.equals(other$wenhao)) {
                    return false;
                }

                jztimeCheck:
                {
                    Object this$jztime = this.getJztime();
                    Object other$jztime = other.getJztime();
                    if (this$jztime == null) {
                        if (other$jztime == null) {
                            break jztimeCheck;
                        }
                    } else if (this$jztime.equals(other$jztime)) {
                        break jztimeCheck;
                    }

                    return false;
                }

                titleCheck:
                {
                    Object this$title = this.getTitle();
                    Object other$title = other.getTitle();
                    if (this$title == null) {
                        if (other$title == null) {
                            break titleCheck;
                        }
                    } else if (this$title.equals(other$title)) {
                        break titleCheck;
                    }

                    return false;
                }

                Object this$niban = this.getNiban();
                Object other$niban = other.getNiban();
                if (this$niban == null) {
                    if (other$niban != null) {
                        return false;
                    }
                } else if (!this$niban.equals(other$niban)) {
                    return false;
                }

                adduserCheck:
                {
                    Object this$adduser = this.getAdduser();
                    Object other$adduser = other.getAdduser();
                    if (this$adduser == null) {
                        if (other$adduser == null) {
                            break adduserCheck;
                        }
                    } else if (this$adduser.equals(other$adduser)) {
                        break adduserCheck;
                    }

                    return false;
                }

                addtimeCheck:
                {
                    Object this$addtime = this.getAddtime();
                    Object other$addtime = other.getAddtime();
                    if (this$addtime == null) {
                        if (other$addtime == null) {
                            break addtimeCheck;
                        }
                    } else if (this$addtime.equals(other$addtime)) {
                        break addtimeCheck;
                    }

                    return false;
                }

                banjieCheck:
                {
                    Object this$banjie = this.getBanjie();
                    Object other$banjie = other.getBanjie();
                    if (this$banjie == null) {
                        if (other$banjie == null) {
                            break banjieCheck;
                        }
                    } else if (this$banjie.equals(other$banjie)) {
                        break banjieCheck;
                    }

                    return false;
                }

                Object this$banjietime = this.getBanjietime();
                Object other$banjietime = other.getBanjietime();
                if (this$banjietime == null) {
                    if (other$banjietime != null) {
                        return false;
                    }
                } else if (!this$banjietime.equals(other$banjietime)) {
                    return false;
                }

                xidCheck:
                {
                    Object this$xid = this.getXid();
                    Object other$xid = other.getXid();
                    if (this$xid == null) {
                        if (other$xid == null) {
                            break xidCheck;
                        }
                    } else if (this$xid.equals(other$xid)) {
                        break xidCheck;
                    }

                    return false;
                }

                Object this$depart = this.getDepart();
                Object other$depart = other.getDepart();
                if (this$depart == null) {
                    if (other$depart != null) {
                        return false;
                    }
                } else if (!this$depart.equals(other$depart)) {
                    return false;
                }

                atcCntCheck:
                {
                    // atc_cnt is compared like every other field, so two records that differ only
                    // in it are unequal.
                    Object this$atc_cnt = this.getAtc_cnt();
                    Object other$atc_cnt = other.getAtc_cnt();
                    if (this$atc_cnt == null) {
                        if (other$atc_cnt == null) {
                            break atcCntCheck;
                        }
                    } else if (this$atc_cnt.equals(other$atc_cnt)) {
                        break atcCntCheck;
                    }

                    return false;
                }

                nibantimeCheck:
                {
                    Object this$nibantime = this.getNibantime();
                    Object other$nibantime = other.getNibantime();
                    if (this$nibantime == null) {
                        if (other$nibantime == null) {
                            break nibantimeCheck;
                        }
                    } else if (this$nibantime.equals(other$nibantime)) {
                        break nibantimeCheck;
                    }

                    return false;
                }

                widCheck:
                {
                    Object this$wid = this.getWid();
                    Object other$wid = other.getWid();
                    if (this$wid == null) {
                        if (other$wid == null) {
                            break widCheck;
                        }
                    } else if (this$wid.equals(other$wid)) {
                        break widCheck;
                    }

                    return false;
                }

                Object this$state = this.getState();
                Object other$state = other.getState();
                if (this$state == null) {
                    if (other$state != null) {
                        return false;
                    }
                } else if (!this$state.equals(other$state)) {
                    return false;
                }

                bTypeCheck:
                {
                    // getB_type is the Lombok getter for b_type, keeping the underscore from the
                    // field name.
                    Object this$b_type = this.getB_type();
                    Object other$b_type = other.getB_type();
                    if (this$b_type == null) {
                        if (other$b_type == null) {
                            break bTypeCheck;
                        }
                    } else if (this$b_type.equals(other$b_type)) {
                        break bTypeCheck;
                    }

                    return false;
                }

                lwidCheck:
                {
                    Object this$lwid = this.getLwid();
                    Object other$lwid = other.getLwid();
                    if (this$lwid == null) {
                        if (other$lwid == null) {
                            break lwidCheck;
                        }
                    } else if (this$lwid.equals(other$lwid)) {
                        break lwidCheck;
                    }

                    return false;
                }

                newNameCheck:
                {
                    // Uses getNewName, the getter Lombok derives from the capitalised field
                    // NewName; OldName is checked next with the inline form.
                    Object this$NewName = this.getNewName();
                    Object other$NewName = other.getNewName();
                    if (this$NewName == null) {
                        if (other$NewName == null) {
                            break newNameCheck;
                        }
                    } else if (this$NewName.equals(other$NewName)) {
                        break newNameCheck;
                    }

                    return false;
                }

                Object this$OldName = this.getOldName();
                Object other$OldName = other.getOldName();
                if (this$OldName == null) {
                    if (other$OldName != null) {
                        return false;
                    }
                } else if (!this$OldName.equals(other$OldName)) {
                    return false;
                }

                // csnbyijian is the last field compared, matching its last place among the
                // declarations; a new field belongs here and in hashCode at the same position.
                Object this$csnbyijian = this.getCsnbyijian();
                Object other$csnbyijian = other.getCsnbyijian();
                if (this$csnbyijian == null) {
                    if (other$csnbyijian != null) {
                        return false;
                    }
                } else if (!this$csnbyijian.equals(other$csnbyijian)) {
                    return false;
                }

                // Reached only after all 29 field checks have passed without returning false.
                return true;
            }
        }
    }

    /**
     * Combines all 29 fields in the same order that equals checks them. Starting from 1, each step
     * multiplies the running result by 59 and adds the field's String hash, or 43 for null. Equal
     * records therefore get equal hashes, because equality needs every field to match. With every
     * field null, the first two steps give 1*59+43 = 102 and then 102*59+43 = 6061.
     */
    public int hashCode() {
        int result = 1;
        Object $id = this.getId();
        result = result * 59 + ($id == null ? 43 : $id.hashCode());
        Object $year = this.getYear();
        result = result * 59 + ($year == null ? 43 : $year.hashCode());
        Object $month = this.getMonth();
        result = result * 59 + ($month == null ? 43 : $month.hashCode());
        Object $sort = this.getSort();
        result = result * 59 + ($sort == null ? 43 : $sort.hashCode());
        Object $type = this.getType();
        result = result * 59 + ($type == null ? 43 : $type.hashCode());
        Object $swtime = this.getSwtime();
        result = result * 59 + ($swtime == null ? 43 : $swtime.hashCode());
        Object $danwei = this.getDanwei();
        result = result * 59 + ($danwei == null ? 43 : $danwei.hashCode());
        Object $bianhao = this.getBianhao();
        result = result * 59 + ($bianhao == null ? 43 : $bianhao.hashCode());
        Object $fenshu = this.getFenshu();
        result = result * 59 + ($fenshu == null ? 43 : $fenshu.hashCode());
        Object $swtype = this.getSwtype();
        result = result * 59 + ($swtype == null ? 43 : $swtype.hashCode());
        Object $wenhao = this.getWenhao();
        result = result * 59 + ($wenhao == null ? 43 : $wenhao.hashCode());
        Object $jztime = this.getJztime();
        result = result * 59 + ($jztime == null ? 43 : $jztime.hashCode());
        Object $title = this.getTitle();
        result = result * 59 + ($title == null ? 43 : $title.hashCode());
        Object $niban = this.getNiban();
        result = result * 59 + ($niban == null ? 43 : $niban.hashCode());
        Object $adduser = this.getAdduser();
        result = result * 59 + ($adduser == null ? 43 : $adduser.hashCode());
        Object $addtime = this.getAddtime();
        result = result * 59 + ($addtime == null ? 43 : $addtime.hashCode());
        Object $banjie = this.getBanjie();
        result = result * 59 + ($banjie == null ? 43 : $banjie.hashCode());
        Object $banjietime = this.getBanjietime();
        result = result * 59 + ($banjietime == null ? 43 : $banjietime.hashCode());
        Object $xid = this.getXid();
        result = result * 59 + ($xid == null ? 43 : $xid.hashCode());
        Object $depart = this.getDepart();
        result = result * 59 + ($depart == null ? 43 : $depart.hashCode());
        Object $atc_cnt = this.getAtc_cnt();
        result = result * 59 + ($atc_cnt == null ? 43 : $atc_cnt.hashCode());
        Object $nibantime = this.getNibantime();
        result = result * 59 + ($nibantime == null ? 43 : $nibantime.hashCode());
        Object $wid = this.getWid();
        result = result * 59 + ($wid == null ? 43 : $wid.hashCode());
        Object $state = this.getState();
        result = result * 59 + ($state == null ? 43 : $state.hashCode());
        Object $b_type = this.getB_type();
        result = result * 59 + ($b_type == null ? 43 : $b_type.hashCode());
        Object $lwid = this.getLwid();
        result = result * 59 + ($lwid == null ? 43 : $lwid.hashCode());
        Object $NewName = this.getNewName();
        result = result * 59 + ($NewName == null ? 43 : $NewName.hashCode());
        Object $OldName = this.getOldName();
        result = result * 59 + ($OldName == null ? 43 : $OldName.hashCode());
        Object $csnbyijian = this.getCsnbyijian();
        // Well before the last field, the running product goes past the int range and wraps around
        // silently under Java int arithmetic, so the result can be negative.
        result = result * 59 + ($csnbyijian == null ? 43 : $csnbyijian.hashCode());
        return result;
    }

    /**
     * Each setter stores the given reference as it is, with no trimming, checking or null
     * rejection. Any setter call changes the value hashCode returns, so a record changed while it
     * is a HashMap key or a HashSet element is no longer found under its old hash.
     */
    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAdduser(String adduser) {
        this.adduser = adduser;
    }

    public void setAtc_cnt(String atc_cnt) {
        this.atc_cnt = atc_cnt;
    }

    /**
     * Lombok derives its getter from the field name b_type, giving getB_type, and leaves this
     * hand-written setter in place.
     */
    public void setB_type(String b_type) {
        this.b_type = b_type;
    }

    public void setBanjie(String banjie) {
        this.banjie = banjie;
    }

    public void setBanjietime(String banjietime) {
        this.banjietime = banjietime;
    }

    public void setBianhao(String bianhao) {
        this.bianhao = bianhao;
    }

    public void setCsnbyijian(String csnbyijian) {
        this.csnbyijian = csnbyijian;
    }

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    public void setFenshu(String fenshu) {
        this.fenshu = fenshu;
    }

    /**
     * Changing id changes equality and the hash exactly as changing any other field does; equals
     * and hashCode give id no special role.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setJztime(String jztime) {
        this.jztime = jztime;
    }

    public void setLwid(String lwid) {
        this.lwid = lwid;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * The parameter is in lower camel case, but it assigns the field NewName; because this
     * setNewName is declared here, Lombok does not generate another one.
     */
    public void setNewName(String newName) {
        this.NewName = newName;
    }

    public void setNiban(String niban) {
        this.niban = niban;
    }

    public void setNibantime(String nibantime) {
        this.nibantime = nibantime;
    }

    /**
     * Sets OldName, the partner field of NewName; both take part in equals and hashCode.
     */
    public void setOldName(String oldName) {
        this.OldName = oldName;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSwtime(String swtime) {
        this.swtime = swtime;
    }

    public void setSwtype(String swtype) {
        this.swtype = swtype;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWenhao(String wenhao) {
        this.wenhao = wenhao;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    /**
     * year is stored as text, so whatever format the caller passes is kept and compared exactly.
     */
    public void setYear(String year) {
        this.year = year;
    }
}
