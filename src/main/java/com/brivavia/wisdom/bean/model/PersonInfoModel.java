package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import lombok.Data;

@Data
public class PersonInfoModel {
    /**
     * A missing "code" key leaves this at 0, and a missing string key leaves its field null.
     */
    private long code;
    private String msg;
    private PersonInfoModel.DetailInfo data;    //个人情况
    /**
     * The JSON keys "data" and "data1" carry different shapes, so these two fields cannot be
     * merged.
     */
    private PersonInfoModel.BaseInfo data1;    //基本信息
    private UniformModel data2;    //报到信息（交通、迁户、健康、家长）
    /**
     * The upper-case name is the JSON key "MyInfo" itself. Lombok still derives
     * getMyInfo/setMyInfo from it.
     */
    private Map<String, String> MyInfo;     //基本信息

    @Data
    public static class BaseInfo {  //基本信息
        private String id;   //主键
        private String pwd;  //密码
        @SerializedName("label_abort")
        private String labelAbort;   //入住标签（流弃）
        @SerializedName("label_remain")
        private String labelRemain;  //入住标签（留）
        @SerializedName("label_register")
        private String labelRegister;    //入住标签（登）
        @SerializedName("label_loan")
        private String labelLoan;    //入住标签（贷）
        @SerializedName("label_free")
        private String labelFree;        //入住标签（免）
        @SerializedName("label_cloth")
        private String labelCloth;       //入住标签（服）
        @SerializedName("label_dsuite")
        private String labelDsuite;      //入住标签（床）
        private String live;            //是否入住
        @SerializedName("live_time")
        private String liveTime;     //入住时间

        private String ksh;//	考生号KSH	varchar
        private String zkzh;//	准考证号	varchar
        private String xh;//	学号XH	varchar
        private String xm;//	姓名XM	varchar
        private String xbdm;//	性别代码XBDM	char
        private String xbmc;//	性别名称XBMC	varchar
        private String xjzt;//	学籍状态XJZT	varchar
        private String sfzh;//	身份证号SFZH	varchar
        private String csny;//	出生年月CSNY	varchar
        private String yzbm;//	邮政编码YZBM	varchar
        private String zxmc;//	自修名称ZXMC	varchar
        private String jtdz;//	家庭地址JTDZ	varchar
        private String sjr;//	收件人SJR	varchar
        private String lxdh;//	联系电话LXDH	varchar
        private String cj;//	总成绩CJ	varchar
        private String kstc;//	考试特词KSTC	varchar
        private String dqdm;//	地区代码DQDM	char
        private String dqmc;//	地区名称DQMC	varchar
        private String sf;//	省份SF	varchar
        private String lqzy;//	录取志愿LQZY	char
        private String zydm;//	专业代码ZYDM	char
        private String zymc;//	专业名称ZYMC	varchar
        private String kldm;//	科类代码KLDM	char
        private String klmc;//	科类名称KLMC	varchar
        private String mzdm;//	民族代码MZDM	char
        private String mzmc;//	民族名称MZMC	varchar
        private String zzmmdm;//	政治面貌代码ZZMMDM	char
        private String zzmmmc;//	政治面貌名称ZZMMMC	varchar
        private String wyyzdm;//	外语语种代码WYYZDM	char
        private String wyyzmc;//	外语语种MC	varchar
        private String bylbdm;//	免试的毕业类别代码BYLBDM	char
        private String bylbmc;//	免试的毕业类别名称BYLBMC	varchar
        private String kslbdm;//	考生类别代码KSLBDM	char
        private String kslbmc;//	考生类别名称KSLBMC	varchar
        private String kslxdm;//	考生类型代码KSLXDM	char
        private String kslxmc;//	考生类型名称KSLXMC	varchar
        private String xydm;//	系代码XYDM	char
        private String xymc;//	系名称XYMC	varchar
        private String dqszj;//	地区所在集XPH	char
        private String bh;//	专业班号BH	varchar
        private String bjmc;//	班级名称BJMC	varchar
        private String rxrq;//	入学日期RXRQ	varchar
        private String xslb;//	学制类别XSLB	char
        private String xz;//	学制XZ	varchar
        private String syd;//	(考生)所在地SYD	varchar
        private String beizhu;//	备注BEIZHU	varchar
        @SerializedName("academic_id")
        private String academicID;//	学院ID
        @SerializedName("major_id")
        private String majorID;//	专业ID
        @SerializedName("class_id")
        private String classID;//	班级ID
        @SerializedName("label_room")
        private String labelRoom;//	是否分配房间
        @SerializedName("room_id")
        private String roomID;//	房间ID
        @SerializedName("bed_id")
        private String bedID;//	床位ID
        @SerializedName("is_sync")
        private String isSync;
        @SerializedName("import_time")
        private String importTime;
        private String sushe;   //宿舍账号
        /**
         * This nested object stays null when the response has no "dcwj" key.
         */
        private Dcwj dcwj;
    }

    @Data
    public static class Dcwj {
        private String id;//	主键id
        /**
         * "surveryID" is the key as it arrives, so correcting the spelling here would stop the
         * field from being filled.
         */
        private String surveryID;//	调查问卷ID
        private String sfzh;//	学生身份证号
        private String addtime;//	添加时间
    }

    @Data
    public static class DetailInfo {    //个人情况
        private String id;//	主键id
        private String sfzh;//	学生身份证号
        private String source;//	信息来源
        private String army;//	退伍退役大学生
        private String army1;//	部队退役士官
        private String enroll;//	校园欺凌
        private String locate;//	属于零就业家庭户
        private String poor;//	是否贫困生
        @SerializedName("wx_num")
        private String wxNum;//	微信号
        private String extern;//	外埠生源
        private String fresh;//	新生远程面试
        @SerializedName("self_phone")
        private String selfPhone;//	考生电话
        @SerializedName("mather_name")
        private String mather_name;//	母亲姓名
        @SerializedName("mather_work")
        private String mather_work;//	母亲工作
        @SerializedName("mather_phone")
        private String matherPhone;//	母亲电话
        @SerializedName("father_name")
        private String father_name;//	父亲姓名
        @SerializedName("father_work")
        private String father_work;//	父亲工作
        @SerializedName("father_phone")
        private String fatherPhone;//	父亲电话
        @SerializedName("other_name")
        private String other_name;//	其它联系人
        @SerializedName("other_work")
        private String other_work;//	其它联系人工作
        @SerializedName("other_phone")
        private String other_phone;// 联系人电话
        @SerializedName("qq_num")
        private String qqNum;	//QQ号
        @SerializedName("addr_more")
        private String addrMore;//	考生详细地址
        @SerializedName("addr")
        private String addr;//	考生地址（行政区划code）
        @SerializedName("addr_province")
        private String addrProvince;//	考生地址（省行政区划code）
        @SerializedName("addr_city")
        private String addrCity;//	考生地址（市行政区划code）
        @SerializedName("addr_direct")
        private String addrDirect;//	考生地址（县行政区划code）
        private String portrait;//	头像图片
        /**
         * No annotation here, so these snake_case field names are the JSON keys and renaming them
         * would leave them null.
         */
        private String gzbzr_phone;//班主任电话
        private String gwbsqk;//	义务兵
        private String tytzqk;//	退伍士官
        private String zzmmmc_other;//	其他政党名称
        private String zzmmdm_other;//	其他政党代码
        private String mzmc_other;//	其他民族名称
        private String mzdm_other;//	其他民族代码
        private String face_addr;//	人脸录入地址
    }
}
