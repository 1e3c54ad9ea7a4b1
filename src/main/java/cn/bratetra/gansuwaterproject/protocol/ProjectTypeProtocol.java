/*
 * Holds one value and label pair as two strings, with no logic.
 */
package cn.bratetra.gansuwaterproject.protocol;

   //获取项目类型
public class ProjectTypeProtocol {

    public String value;
    public String label;
}
