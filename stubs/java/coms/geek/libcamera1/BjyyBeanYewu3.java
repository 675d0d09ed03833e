// Stand-in for the app's local PictureSelector/camera fork (coms.*), not served by any registry: only the members this app calls.
package coms.geek.libcamera1;

/** The camera module's EventBus message: id says what happened, the names carry its values. */
public class BjyyBeanYewu3 {
    private String id = "";
    private String name = "";
    private String name2 = "";
    private String name3 = "";
    private String name4 = "";

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getName2() { return name2; }
    public void setName2(String name2) { this.name2 = name2; }
    public String getName3() { return name3; }
    public void setName3(String name3) { this.name3 = name3; }
    public String getName4() { return name4; }
    public void setName4(String name4) { this.name4 = name4; }
}
