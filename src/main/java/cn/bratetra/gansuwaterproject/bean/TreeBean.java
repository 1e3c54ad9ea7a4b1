package cn.bratetra.gansuwaterproject.bean;

/**
 * A region row of the drawer's tree. adGrad is the depth as text: the top rows have "2", the
 * counties "3"; children point at their parent's id through parentId. isExpanded is the row's
 * state in the drawer, not sent by the server.
 */
public class TreeBean {
    public String id;
    public String parentId;
    public String adCode;
    public String adName;
    public String adGrad;
    public boolean isExpanded;
}
