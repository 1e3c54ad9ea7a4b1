/*
 * Holds construction details for one project as ten string fields. Unit names and their ids are
 * separate fields, and nothing here keeps them matched.
 */
package cn.bratetra.gansuwaterproject.protocol;

public class ProBuildingProtocol {

    public String projId;
    public String id;
    public String constructionUnit;
    public String supervisionUnit;
    public String startsTime;
    public String constructionPlan;
    public String technologyFile;
    public String statMake;
    public String constructionUnitId;
    public String supervisionUnitId;

}
