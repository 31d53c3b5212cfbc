/*
 * Holds one student's profile as a plain data object: scalar attributes, all stored as strings,
 * plus several lists of record types declared as static nested classes. Lombok's @Data on the
 * outer class and on every nested class generates accessors, equals, hashCode and toString, so
 * there is no hand-written logic and no required call order. The outer class and each nested type
 * implement Serializable, so a whole instance, lists included, can go through Java serialization
 * as one object graph. Values are neither parsed nor checked here.
 */
package com.brivavia.wisdom.ui.activity.student.info.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class StudentBaseInfo implements Serializable {

    /**
     * 照片地址
     */
    private String avator;

    /**
     * 出生日期
     */
    private String birthDate;

    /**
     * 出生地
     */
    private String birthPlace;

    /**
     * 出生地编码
     */
    private String birthPlaceCode;
    /**
     * 层次
     */
    private String cc;

    /**
     * 学号
     */
    private String xh;

    /**
     * The nested class name ends in List, but each element is a single CjsthdsjList record. The
     * field stays null until it is set.
     */
    private List<CjsthdsjList> cjsthdsjList;

    private String classId;

    /**
     * 行政班号
     */
    private String classSerialNumber;

    /**
     * 班主任
     */
    private String classLeader;

    /**
     * 辅导员
     */
    private String classManagerName;

    /**
     * 辅导员电话
     */
    private String classManagerPhone;

    /**
     * 班级
     */
    private String className;

    private String createBy;

    private String createTime;

    private String czjmbx;

    private String deleted;

    /**
     * 宿舍名称
     */
    private String dormitoryName;

    /**
     * 入学日期
     */
    private String enrollDate;

    /**
     * 所属院系
     */
    private String facultyId;

    /**
     * 所属院系
     */
    private String facultyName;

    /**
     * 是否退伍考生
     */
    private String fromArmy;

    /**
     * The underscore is kept in the accessor names, so Lombok generates getFromArmy_dictText and
     * setFromArmy_dictText. The other _dictText fields follow the same pattern.
     */
    private String fromArmy_dictText;

    private String grade;

    /**
     * 毕业日期
     */
    private String graduationDate;

    /**
     * 家庭住址
     */
    private String homeAddress;

    /**
     * The generated equals and hashCode use this field along with all the others, so two objects
     * with the same id but different details are not equal.
     */
    private String id;

    /**
     * 身份证号
     */
    private String idCard;

    /**
     * 保险列表
     */
    private List<InsureList> insureList;

    /**
     * 考生号
     */
    private String ksh;

    private String zyh;

    /**
     * 所属专业代码
     */
    private String majorId;

    private String majorName;

    private String name;

    private String nation;

    /**
     * 民族代码
     */
    private String nationCode;

    /**
     * 是否离校
     */
    private String offCampus;

    /**
     * 离校原因
     */
    private String offCampusReason;

    private String offCampusReason_dictText;

    private String phone;

    /**
     * 政治面貌
     */
    private String politicalAffiliation_dictText;
    /**
     * The doc comment just above belongs to politicalAffiliation_dictText; this raw field has no
     * comment of its own.
     */
    private String politicalAffiliation;

    /**
     * 是否参与实习
     */
    private String practiceFlag;

    /**
     * 培养方式
     */
    private String pyfs;

    /**
     * 是否已注册
     */
    private String registerFlag;

    /**
     * 本学期是否注册
     */
    private String semRegisterFlag;

    /**
     * 性别
     */
    private String sex;

    private String sex_dictText;

    private String sfcjgxlcp;

    private String sfhycrxjb;

    private String sfhyjcxjb;

    private String sfjdlk;

    private String sfqyhk;

    private String sfry;

    private String sftytz;

    private String sfygzdjbs;

    private String sfzd;

    private String state;

    /**
     * 状态备注
     */
    private String stateRemark;

    /**
     * 身高
     */
    private String stature;

    /**
     * 学籍号
     */
    private String studentNum;

    /**
     * 学习形式
     */
    private String studyForm;

    private String studyForm_dictText;

    /**
     * 学制
     */
    private String studyYear;

    /**
     * 是否休学
     */
    private String suspensionFlag;

    /**
     * 生源类型
     */
    private String sylx;

    /**
     * 所属机构代码
     */
    private String sysOrgCode;

    private String thirdId;

    private String updateBy;

    private String updateTime;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 访问次数
     */
    private String visitCount;

    /**
     * 最后登录时间
     */
    private String visitLaterTime;

    private List<XsshsjhdsjList> xsshsjhdsjList;

    /**
     * Elements of this list keep their scores and credits as int fields, unlike the string fields
     * elsewhere in this class.
     */
    private List<ZhcjypjsjList> zhcjypjsjList;

    /**
     * 招生方式
     */
    private String zsfs;

    private String zycc;

    /**
     * 专业代码
     */
    private String zydm;
    /**
     * 监护人信息
     */
    private List<GuardianInfo> guardianList;

    /**
     * Lombok's toString prints fields in declaration order, so this list appears last in the
     * output.
     */
    private List<JzdsqsjList> jzdsqsjList;

    /**
     * This class must stay Serializable, because serializing the outer object walks into each list
     * element. A non-serializable element would make it fail with NotSerializableException.
     */
    @Data
    public static class CjsthdsjList implements Serializable {

        private String bjdw;

        private String cdFlag;

        /**
         * 创建时间
         */
        private String cdInserttime;

        /**
         * id
         */
        private String cdPrimarykey;

        /**
         * 更新时间
         */
        private String cdUpdatetime;

        private String cjsthdsj;

        private String cjsthdsj_dictText;

        private String cleanFlag;

        /**
         * 清洗结果
         */
        private String cleanResult;

        /**
         * 数据来源
         */
        private String dataSource;

        private String hjjbm;

        private String hjrq;

        /**
         * 数据创建时间
         */
        private String sjcjsj;

        /**
         * 数据主键
         */
        private String snowId;

        private String sthdbh;

        private String sthdlxm;

        private String sthdlxm_dictText;

        private String sthdmc;

        /**
         * 学号
         */
        private String xh;

        /**
         * 学生姓名
         */
        private String xsxm;

        /**
         * 学校代码
         */
        private String xxdm;

        /**
         * 指导教师姓名
         */
        private String zdjsxm;

        private String zjsjwyxbs;
    }

    /**
     * guardianType and guardianType_dictText are separate strings with independent setters, so
     * nothing here keeps them consistent.
     */
    @Data
    public static class GuardianInfo implements Serializable {
        /**
         * 现居住地
         */
        private String currentAddress;

        /**
         * 姓名
         */
        private String guardianName;
        /**
         * 电话
         */
        private String guardianPhone;
        /**
         * 关系
         */
        private String guardianType;

        private String guardianType_dictText;
        /**
         * This is the guardian record's own id; no code links it to the outer StudentBaseInfo id.
         */
        private String id;

        /**
         * 单位名称
         */
        private String workUnit;
    }

    /**
     * applicantTime and applicantTimeStr are independent strings, and insureCharge is text, so any
     * arithmetic on the charge needs parsing first.
     */
    @Data
    public static class InsureList implements Serializable {
        /**
         * 工单编号
         */
        private String applicantNum;

        /**
         * 工单发起时间
         */
        private String applicantTime;

        /**
         * 工单发起时间
         */
        private String applicantTimeStr;

        private String id;

        /**
         * 保险费用
         */
        private String insureCharge;

        /**
         * 生效时间
         */
        private String insureEffectTime;

        /**
         * 订单编号
         */
        private String orderNum;

        /**
         * 保险产品
         */
        private String product;
    }

    /**
     * cInserttime and cinserttime differ only in letter case, yet Lombok gives them distinct
     * accessors, getCInserttime and getCinserttime. The same holds for cUpdatetime and
     * cupdatetime.
     */
    @Data
    public static class JzdsqsjList implements Serializable {
        /**
         * 插入时间
         */
        private String cInserttime;
        /**
         * 修改时间
         */
        private String cUpdatetime;

        private String cflag;

        /**
         * 插入时间
         */
        private String cinserttime;

        private String cleanFlag;

        /**
         * 清洗结果
         */
        private String cleanResult;

        /**
         * 主键ID
         */
        private String cprimarykey;

        /**
         * 修改时间
         */
        private String cupdatetime;

        /**
         * 数据来源
         */
        private String dataSource;

        private String jzbz;

        private String jzxmmc;

        private String jzxmzlm;

        /**
         * 数据创建时间
         */
        private String sjcjsj;

        private String snowId;

        /**
         * 审批时间
         */
        private String spsj;

        private String spsj_dictText;

        /**
         * 审批状态码
         */
        private String spztm;

        /**
         * 学生申请时间
         */
        private String sqrq;

        /**
         * 学号
         */
        private String xh;

        /**
         * 学生姓名
         */
        private String xsxm;

        /**
         * 学校代码
         */
        private String xxdm;

        private String zjlym;

        private String zjsjwyxbs;

        private String zzdwgr;
    }

    /**
     * This class has the same case-only pairs of time fields as JzdsqsjList, with the same
     * accessor naming.
     */
    @Data
    public static class ZhcjypjsjList implements Serializable {
        /**
         * 插入时间
         */
        private String cInserttime;
        /**
         * 修改时间
         */
        private String cUpdatetime;

        private String cflag;

        /**
         * 插入时间
         */
        private String cinserttime;

        private String cleanFlag;

        /**
         * 清洗结果
         */
        private String cleanResult;

        /**
         * 主键ID
         */
        private String cprimarykey;

        /**
         * 修改时间
         */
        private String cupdatetime;

        /**
         * 数据来源
         */
        private String dataSource;

        /**
         * Scores and credits in this class are primitive ints, so they can never be null. A value
         * that was never set reads 0, which looks the same as a real score of 0; for example, a
         * new instance's getGgjckcj() returns 0.
         */
        private int ggjckcj;

        private int ggjckyhxf;

        private int gwsxcj;

        /**
         * 录入日期
         */
        private String lrrq;

        /**
         * 数据创建时间
         */
        private String sjcjsj;

        private String snowId;

        /**
         * 学号
         */
        private String xh;

        /**
         * 学年
         */
        private String xn;

        /**
         * 学期
         */
        private String xqm;

        /**
         * 学生姓名
         */
        private String xsxm;

        /**
         * 学校代码
         */
        private String xxdm;

        private String zjsjwyxbs;

        private String zyh;

        /**
         * 专业核心课程成绩
         */
        private int zyhxkcj;

        /**
         * 专业核心课程已获得学分
         */
        private int zyhxkyhxf;

        /**
         * 专业基础课程成绩
         */
        private int zyjckcj;

        /**
         * 专业基础课程课已获得学分
         */
        private int zyjckyhxf;

        private String zymc;

        /**
         * 专业拓展课程成绩
         */
        private int zytzkcj;

        /**
         * 专业拓展课程已获得学分
         */
        private int zytzkyhxf;
    }

    /**
     * Its key and timestamp fields use the cd prefix, as CjsthdsjList does, rather than the c
     * prefix of JzdsqsjList.
     */
    @Data
    public static class XsshsjhdsjList implements Serializable {

        private String cdFlag;

        /**
         * 创建时间
         */
        private String cdInserttime;

        /**
         * id
         */
        private String cdPrimarykey;

        /**
         * 更新时间
         */
        private String cdUpdatetime;

        private String cleanFlag;

        /**
         * 清洗结果
         */
        private String cleanResult;

        /**
         * 数据来源
         */
        private String dataSource;

        private String sjcg;

        /**
         * 数据创建时间
         */
        private String sjcjsj;

        private String sjdd;

        private String sjdw;

        private String sjlbm;

        private String sjnr;

        private String sjpj;

        private String sjqsrq;

        /**
         * Like the other _dictText fields, this is set separately from sjqsrq and is not derived
         * from it here.
         */
        private String sjqsrq_dictText;

        private String sjxm;

        private String sjzzrq;

        private String sjzzrq_dictText;

        /**
         * 数据主键
         */
        private String snowId;

        /**
         * 学号
         */
        private String xh;

        /**
         * 学校代码
         */
        private String xxdm;

        /**
         * Like most fields here, this is stored as text with no format check, so its setter
         * accepts any string, including null or empty.
         */
        private String zdjsgh;

        private String zjsjwyxbs;
    }
}
