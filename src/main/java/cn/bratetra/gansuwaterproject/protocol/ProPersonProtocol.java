/*
 * Holds acceptance data for one project: six strings and two Object file fields whose runtime type
 * depends on what fills them.
 */
package cn.bratetra.gansuwaterproject.protocol;

public class ProPersonProtocol {

    public String projId;
    public String id;
    public String acceptanceTime;
    public String acceptanceUnit;
    public String acceptanceQualified;
    public String acceptanceOpinion;
    public Object acceptanceFile;
    public Object assessmentFile;

}
