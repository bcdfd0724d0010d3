package cn.zy.sdk.entry;

/** A role the game reports (kept by CallbackResultService.roleData). */
public class RoleData {
}
