package supervisor.gpslab.com.RequestModel;

/**
 * Element type of HomeActivity.groupList and getgrouptdata; nothing reads or writes its members.
 */
public class GroupModel {
}
