/*
 * Holds one notification record as six plain string fields with no behaviour.
 */
package cn.bratetra.gansuwaterproject.protocol;

public class NotifyProtocol {

    public String id;
    public String content;
    public String name;
    public String ctime;
    public String recipientType;
    public String recipientid;

}
