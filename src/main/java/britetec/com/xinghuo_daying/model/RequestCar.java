/*
 * Request body carrying a single id, fixed at construction.
 */
package britetec.com.xinghuo_daying.model;

public class RequestCar {

    private String id;

    public RequestCar(String id) {
        this.id = id;
    }
}
