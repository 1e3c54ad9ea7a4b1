/*
 * Holds one performance entry as five strings; ProjectDetailProtocol reuses it for its target
 * list.
 */
package cn.bratetra.gansuwaterproject.protocol;

public class PerformanceProtocol {

    public String parentId;
    public String id;
    public String perfValue;
    public String perfMeasure;
    public String perfName;

}
