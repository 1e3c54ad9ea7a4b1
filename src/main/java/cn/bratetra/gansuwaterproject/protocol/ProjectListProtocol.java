/*
 * Holds one project's name, id, geoCenter and adCode as plain strings.
 */
package cn.bratetra.gansuwaterproject.protocol;

public class ProjectListProtocol {

    public String projName;
    public String projId;
    public String geoCenter;
    public String adCode;
}
