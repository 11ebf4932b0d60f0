/*
 * Holds only the callback type for a location request: getLocation on success, setFailAction on
 * failure.
 */
package welrevio.amapcenter;

/**
 * 单次定位的回调
 */
public class OnceLocationBusiness {

    public interface LocationInfoListener {
        void getLocation(LocationInfo info);

        void setFailAction();
    }
}
