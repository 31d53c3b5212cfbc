package com.brivavia.wisdom.bean.kotlin

/**
 * Only children and addressPersonList lack defaults, so they must be passed. Equality and hashCode
 * include children, so comparing nodes walks whole subtrees, and changing children changes the
 * hash.
 */
data class SysDepartTree(
   val id: String? ="",//组织主键
    val parentId: String? ="",//	父级节点
    var children: MutableList<SysDepartTree>?,//	子节点
    val name: String? ="",//	部门名称
    val code: String? ="",//	组织编码
    val sort: String? ="",//	排序值
    val leader: String? ="",//	负责人
    val phone: String? ="",//	手机号
    val email: String? ="",//邮箱
    val status: String? ="",//	状态
    val parentCode: String? ="",//	父级编码
    val type:String?="",//类型
    val typeDictName: String? ="",//机构类型
    val nodeType: String? ="",//节点类型
    val group: String? ="",//	所属集团化code
    val createTime: String? ="",//	创建时间
    val orgAttribute: String? ="",//	组织属性code
    val orgAttributeDictName: String? ="",//	组织属性
    val deptName: String? ="",//所属部门
    val deptId: String? ="",//所属部门ID
    val isLeaf: String? ="",//是否叶子节点
    var isShowAddress:Boolean= false,
    var addressPersonList: List<ServiceAddressTeacherInfo>?
)
