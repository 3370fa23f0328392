/*
 * Defines string constants naming a role's server, identity, level, creation and level-up time
 * fields, plus an extra-parameter field, so other code shares one spelling.
 */
package com.obreno.u9gcplugin.constants;

public class U9GCRoleConstants {

    /**
     * Each value is its constant's name in lowercase.
     */
    public static final String SERVER_ID = "server_id";       //区服ID

    public static final String SERVER_NAME = "server_name";             //区服名称

    public static final String ROLE_ID = "role_id";                //角色ID

    public static final String ROLE_NAME = "role_name";              //角色名称

    public static final String ROLE_LEVEL = "role_level";               //角色等级

    public static final String ROLE_CREATE_TIME = "role_create_time";     //角色创建时间

    public static final String ROLE_LEVELUP_TIME = "role_levelup_time";     //角色升级时间

    //额外参数
    public static final String EXTEND = "extend";
}
