/*
 * Holds one club event record as flat string fields that Gson fills from JSON, with Lombok
 * generating the accessors and toString. Fields tagged with SerializedName read snake_case keys
 * such as "org_id". The other fields read keys matching their own names, under Gson's default
 * naming. The hand-written equals and hashCode both walk the same 29 fields in the same order
 * through their getters, so any field added here must be added to both to keep equal objects
 * hashing alike. Nothing in the class parses or validates a value: dates, durations and ids all
 * stay as the raw text received.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class ClubEventModel {

    private String id;
    /**
     * Gson maps the JSON key "org_id" onto orgID when reading and writes it back under that key;
     * without the annotation it would look for a key named "orgID".
     */
    @SerializedName("org_id")
    private String orgID;
    private String title;
    private String place;
    private String cont;
    private String guider;
    /**
     * Kept as the text received, so equals compares it character by character and two spellings of
     * the same moment count as different.
     */
    @SerializedName("start_date")
    private String startDate;
    /**
     * Also a string: a duration of "5" and one of "05" are unequal records.
     */
    private String duration;
    @SerializedName("org_title")
    private String orgTitle;
    private String attach;
    private String jb;
    @SerializedName("academic_id")
    private String academicID;
    @SerializedName("class_id")
    private String classID;
    /**
     * Both addtime and addtimeStr are stored independently; this class never derives one from the
     * other, so they can disagree.
     */
    private String addtime;
    private String adduid;
    private String pnode;
    private String pstate;
    private String sfxn;
    /**
     * Held as single strings, so any separators inside them are neither split nor checked here,
     * and equality depends on exact order and spacing.
     */
    private String chengyuanids;
    private String chengyuannames;
    @SerializedName("sp_id")
    private String spID;
    @SerializedName("sp_role_id")
    private String spRoleID;
    @SerializedName("sp_scope")
    private String spScope;
    private String leixing;
    private String fzr;
    private String zdls;
    private String ssyb;
    private String adduser;
    private String addtimeStr;

    @Override
    public boolean equals(Object o) {
        // Identity shortcut: an object always equals itself, even when fields are null, without
        // reading any getter.
        if (o == this) return true;
        // Rejects null and every unrelated type, since instanceof is false for null.
        if (!(o instanceof ClubEventModel)) return false;
        ClubEventModel other = (ClubEventModel) o;
        // Asks the other side whether it accepts this type. A subclass that overrides canEqual to
        // demand its own type then refuses a plain ClubEventModel, and the refusal holds in both
        // directions, keeping equals symmetric.
        if (!other.canEqual(this)) return false;
        String this$id = this.getId();
        String other$id = other.getId();
        // Null-safe check repeated for every field: two nulls match, but null versus "" does not,
        // because "" is a real value that only equals another "".
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        String this$orgID = this.getOrgID();
        String other$orgID = other.getOrgID();
        if (this$orgID == null ? other$orgID != null : !this$orgID.equals(other$orgID)) return false;
        String this$title = this.getTitle();
        String other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        String this$place = this.getPlace();
        String other$place = other.getPlace();
        if (this$place == null ? other$place != null : !this$place.equals(other$place)) return false;
        String this$cont = this.getCont();
        String other$cont = other.getCont();
        if (this$cont == null ? other$cont != null : !this$cont.equals(other$cont)) return false;
        String this$guider = this.getGuider();
        String other$guider = other.getGuider();
        if (this$guider == null ? other$guider != null : !this$guider.equals(other$guider)) return false;
        String this$startDate = this.getStartDate();
        String other$startDate = other.getStartDate();
        if (this$startDate == null ? other$startDate != null : !this$startDate.equals(other$startDate)) return false;
        String this$duration = this.getDuration();
        String other$duration = other.getDuration();
        if (this$duration == null ? other$duration != null : !this$duration.equals(other$duration)) return false;
        String this$orgTitle = this.getOrgTitle();
        String other$orgTitle = other.getOrgTitle();
        if (this$orgTitle == null ? other$orgTitle != null : !this$orgTitle.equals(other$orgTitle)) return false;
        String this$attach = this.getAttach();
        String other$attach = other.getAttach();
        if (this$attach == null ? other$attach != null : !this$attach.equals(other$attach)) return false;
        String this$jb = this.getJb();
        String other$jb = other.getJb();
        if (this$jb == null ? other$jb != null : !this$jb.equals(other$jb)) return false;
        String this$academicID = this.getAcademicID();
        String other$academicID = other.getAcademicID();
        // Values come through getters rather than fields, so a subclass overriding a getter
        // changes what is compared.
        if (this$academicID == null ? other$academicID != null : !this$academicID.equals(other$academicID))
            return false;
        String this$classID = this.getClassID();
        String other$classID = other.getClassID();
        if (this$classID == null ? other$classID != null : !this$classID.equals(other$classID)) return false;
        String this$addtime = this.getAddtime();
        String other$addtime = other.getAddtime();
        if (this$addtime == null ? other$addtime != null : !this$addtime.equals(other$addtime)) return false;
        String this$adduid = this.getAdduid();
        String other$adduid = other.getAdduid();
        if (this$adduid == null ? other$adduid != null : !this$adduid.equals(other$adduid)) return false;
        String this$pnode = this.getPnode();
        String other$pnode = other.getPnode();
        if (this$pnode == null ? other$pnode != null : !this$pnode.equals(other$pnode)) return false;
        String this$pstate = this.getPstate();
        String other$pstate = other.getPstate();
        if (this$pstate == null ? other$pstate != null : !this$pstate.equals(other$pstate)) return false;
        String this$sfxn = this.getSfxn();
        String other$sfxn = other.getSfxn();
        if (this$sfxn == null ? other$sfxn != null : !this$sfxn.equals(other$sfxn)) return false;
        String this$chengyuanids = this.getChengyuanids();
        String other$chengyuanids = other.getChengyuanids();
        if (this$chengyuanids == null ? other$chengyuanids != null : !this$chengyuanids.equals(other$chengyuanids))
            return false;
        String this$chengyuannames = this.getChengyuannames();
        String other$chengyuannames = other.getChengyuannames();
        if (this$chengyuannames == null ? other$chengyuannames != null : !this$chengyuannames.equals(other$chengyuannames))
            return false;
        String this$spID = this.getSpID();
        String other$spID = other.getSpID();
        if (this$spID == null ? other$spID != null : !this$spID.equals(other$spID)) return false;
        String this$spRoleID = this.getSpRoleID();
        String other$spRoleID = other.getSpRoleID();
        if (this$spRoleID == null ? other$spRoleID != null : !this$spRoleID.equals(other$spRoleID)) return false;
        String this$spScope = this.getSpScope();
        String other$spScope = other.getSpScope();
        if (this$spScope == null ? other$spScope != null : !this$spScope.equals(other$spScope)) return false;
        String this$leixing = this.getLeixing();
        String other$leixing = other.getLeixing();
        if (this$leixing == null ? other$leixing != null : !this$leixing.equals(other$leixing)) return false;
        String this$fzr = this.getFzr();
        String other$fzr = other.getFzr();
        if (this$fzr == null ? other$fzr != null : !this$fzr.equals(other$fzr)) return false;
        String this$zdls = this.getZdls();
        String other$zdls = other.getZdls();
        if (this$zdls == null ? other$zdls != null : !this$zdls.equals(other$zdls)) return false;
        String this$ssyb = this.getSsyb();
        String other$ssyb = other.getSsyb();
        if (this$ssyb == null ? other$ssyb != null : !this$ssyb.equals(other$ssyb)) return false;
        String this$adduser = this.getAdduser();
        String other$adduser = other.getAdduser();
        if (this$adduser == null ? other$adduser != null : !this$adduser.equals(other$adduser)) return false;
        String this$addtimeStr = this.getAddtimeStr();
        String other$addtimeStr = other.getAddtimeStr();
        // The addtimeStr check is the last one; a mismatch in any earlier field has already
        // returned false.
        if (this$addtimeStr == null ? other$addtimeStr != null : !this$addtimeStr.equals(other$addtimeStr))
            return false;
        // Reached only when all 29 fields matched pairwise.
        return true;
    }

    /**
     * Part of the symmetry contract with equals: a subclass that adds its own state should
     * override this to return true only for its own type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ClubEventModel;
    }

    @Override
    public int hashCode() {
        // Multiplying by 59 before each addition makes the result depend on field order. Null
        // fields contribute 43 rather than 0, so a null is not confused with a value whose hash is
        // 0.
        final int PRIME = 59;
        // Starts at 1 so that even an all-null object gets a nonzero, order-sensitive hash.
        int result = 1;
        String $id = this.getId();
        // Trace with all fields null: 1*59+43 = 102 after id, then 102*59+43 = 6061 after orgID,
        // and so on for each field.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        String $orgID = this.getOrgID();
        result = result * PRIME + ($orgID == null ? 43 : $orgID.hashCode());
        String $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        String $place = this.getPlace();
        result = result * PRIME + ($place == null ? 43 : $place.hashCode());
        String $cont = this.getCont();
        result = result * PRIME + ($cont == null ? 43 : $cont.hashCode());
        String $guider = this.getGuider();
        result = result * PRIME + ($guider == null ? 43 : $guider.hashCode());
        String $startDate = this.getStartDate();
        // Like equals, this hashes the raw string, so a startDate differing only in formatting
        // yields a different hash.
        result = result * PRIME + ($startDate == null ? 43 : $startDate.hashCode());
        String $duration = this.getDuration();
        result = result * PRIME + ($duration == null ? 43 : $duration.hashCode());
        String $orgTitle = this.getOrgTitle();
        result = result * PRIME + ($orgTitle == null ? 43 : $orgTitle.hashCode());
        String $attach = this.getAttach();
        result = result * PRIME + ($attach == null ? 43 : $attach.hashCode());
        String $jb = this.getJb();
        result = result * PRIME + ($jb == null ? 43 : $jb.hashCode());
        String $academicID = this.getAcademicID();
        result = result * PRIME + ($academicID == null ? 43 : $academicID.hashCode());
        String $classID = this.getClassID();
        result = result * PRIME + ($classID == null ? 43 : $classID.hashCode());
        String $addtime = this.getAddtime();
        result = result * PRIME + ($addtime == null ? 43 : $addtime.hashCode());
        String $adduid = this.getAdduid();
        result = result * PRIME + ($adduid == null ? 43 : $adduid.hashCode());
        String $pnode = this.getPnode();
        result = result * PRIME + ($pnode == null ? 43 : $pnode.hashCode());
        String $pstate = this.getPstate();
        result = result * PRIME + ($pstate == null ? 43 : $pstate.hashCode());
        String $sfxn = this.getSfxn();
        result = result * PRIME + ($sfxn == null ? 43 : $sfxn.hashCode());
        String $chengyuanids = this.getChengyuanids();
        result = result * PRIME + ($chengyuanids == null ? 43 : $chengyuanids.hashCode());
        String $chengyuannames = this.getChengyuannames();
        result = result * PRIME + ($chengyuannames == null ? 43 : $chengyuannames.hashCode());
        String $spID = this.getSpID();
        result = result * PRIME + ($spID == null ? 43 : $spID.hashCode());
        String $spRoleID = this.getSpRoleID();
        result = result * PRIME + ($spRoleID == null ? 43 : $spRoleID.hashCode());
        String $spScope = this.getSpScope();
        result = result * PRIME + ($spScope == null ? 43 : $spScope.hashCode());
        String $leixing = this.getLeixing();
        result = result * PRIME + ($leixing == null ? 43 : $leixing.hashCode());
        String $fzr = this.getFzr();
        result = result * PRIME + ($fzr == null ? 43 : $fzr.hashCode());
        String $zdls = this.getZdls();
        result = result * PRIME + ($zdls == null ? 43 : $zdls.hashCode());
        String $ssyb = this.getSsyb();
        result = result * PRIME + ($ssyb == null ? 43 : $ssyb.hashCode());
        String $adduser = this.getAdduser();
        result = result * PRIME + ($adduser == null ? 43 : $adduser.hashCode());
        String $addtimeStr = this.getAddtimeStr();
        // The addtimeStr step is the last one, matching the order in equals; skipping a field in
        // one method but not the other would break the rule that equal objects share a hash.
        result = result * PRIME + ($addtimeStr == null ? 43 : $addtimeStr.hashCode());
        // Int arithmetic wraps silently on overflow, which with 29 fields happens quickly; the
        // result can be negative, which hash-based collections accept.
        return result;
    }
}
