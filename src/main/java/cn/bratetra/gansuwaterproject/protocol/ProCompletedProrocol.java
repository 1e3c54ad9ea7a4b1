/*
 * Holds completion data for one project as strings, plus completeFile typed as Object so any value
 * shape fits.
 */
package cn.bratetra.gansuwaterproject.protocol;

public class ProCompletedProrocol {

    public String projId;
    public String startTime;
    public String endTime;
    public String completeTime;
    public String testrunFile;
    public Object completeFile;
    public String id;

}
