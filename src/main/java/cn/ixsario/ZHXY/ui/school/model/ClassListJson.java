/*
 * Field holder for a class list reply: result code, message, and data listing classes with code,
 * campus, grade, name, id and size.
 */
package cn.ixsario.ZHXY.ui.school.model;

import java.util.List;

public class ClassListJson {
    public int result;



    public String msg;
    public Data data;
    public class Data {
        public List<Classes> classes;
        public class Classes{
            public String code;
            public String campusName;
            public String classname;
            public String gradeName;
            public String id;
            public int classSize;

        }

    }


}
