/*
 * Holds completion-check data for one project: six strings and completionFile, an Object whose
 * runtime type the filler decides.
 */
package cn.bratetra.gansuwaterproject.protocol;

public class ProCompletionProtocol {

    public String projId;
    public String completionTime;
    public String completionUnit;
    public String completionQualified;
    public String completionOpinion;
    public Object completionFile;
    public String id;

}
