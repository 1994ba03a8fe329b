// Stand-in for the watch the companion app holds, and its device-info (501) and product-list (502) binders.
package companion;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Watch {
    static final String DEVICE_INFO = "com.xiaomi.fitness.service.DeviceInfoService";
    static final String PRODUCT_INFO = "com.xiaomi.fitness.service.ProductInfoService";
    static final String PRODUCT_FILTER = "com.xiaomi.fitness.service.ProductFilter";
    static final String BEAN = "com.xiaomi.fitness.device.manager.bean.";

    /** The bound watch; present false means no watch is paired. */
    public volatile boolean present = true;
    public volatile boolean connected = true;
    /** The app's BP settings parse the did as an Int. */
    public volatile String did = "900000001";
    public volatile String model = "research.watch.v1";
    public volatile String name = "Research Watch";
    public volatile String firmwareVersion = "1.2.0";
    public volatile int productId = 1001;
    /** 2 is a watch, 3 a band (the app's product types). */
    public volatile int productType = 2;
    public volatile String mac = "AA:BB:CC:00:00:01";
    public volatile String encryptKey = "stand-in-key";

    /** Products the companion supports, as product JSON objects; by default the watch's own product. */
    public final List<JSONObject> products = new CopyOnWriteArrayList<>();

    /** True when the watch is paired and connected and did is its id. */
    boolean ready(String did) {
        return present && connected && this.did.equals(did);
    }

    JSONObject product() {
        try {
            return new JSONObject().put("model", model).put("pd_id", productId).put("pd_name", name)
                    .put("pd_type", productType);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device record, in the shape of the app's DeviceInfo bean (with flat did, model and name as well). */
    String deviceJson() {
        try {
            JSONObject detail = new JSONObject().put("mac", mac).put("encrypt_key", encryptKey);
            JSONObject device = new JSONObject().put("sid", did).put("pd_id", productId).put("model", model)
                    .put("name", name).put("detail", detail);
            return new JSONObject().put("did", did).put("model", model).put("name", name)
                    .put("firmwareVersion", firmwareVersion).put("device", device).put("product", product())
                    .put("bleName", name).put("bindServer", true).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The device record as the app's DeviceInfo bean writes it: device class, the Device parcelable (did, product id,
     * model, name, extra values, identifier, alias, status, Detail of fourteen strings, uploaded), firmware version,
     * product class and no product, BLE name, tip time, no private UUIDs, no battery info.
     */
    void writeDevice(Parcel p) {
        p.writeString(BEAN + "Device");
        p.writeString(BEAN + "Device");
        p.writeString(did);
        p.writeInt(productId);
        p.writeString(model);
        p.writeString(name);
        p.writeMap(new HashMap<>());
        p.writeString(did);
        p.writeString(name);
        p.writeInt(0);
        p.writeString(BEAN + "Device$Detail");
        String[] detail = {mac, null, null, encryptKey, null, null, null, null, null, mac, did, null, null, null};
        for (String value : detail) p.writeString(value);
        p.writeInt(1);
        p.writeString(firmwareVersion);
        p.writeString(BEAN + "Product");
        p.writeString(null);
        p.writeString(name);
        p.writeLong(0);
        p.writeString(null);
        p.writeString(null);
    }

    /**
     * 1 getRemoteDevice(): presence, DeviceInfo; 2 isConnected(): int; 3 queryDeviceModel(did): JSON or null;
     * 4 isBoundDevice(did): int.
     */
    final HostBinder deviceInfo = new HostBinder(DEVICE_INFO) {
        @Override
        boolean answer(int code, Parcel data, Parcel reply) {
            switch (code) {
                case 1:
                    reply.writeNoException();
                    reply.writeInt(present ? 1 : 0);
                    if (present) writeDevice(reply);
                    return true;
                case 2:
                    reply.writeNoException();
                    reply.writeInt(present && connected ? 1 : 0);
                    return true;
                case 3: {
                    String asked = data.readString();
                    reply.writeNoException();
                    reply.writeString(present && did.equals(asked) ? deviceJson() : null);
                    return true;
                }
                case 4: {
                    String asked = data.readString();
                    reply.writeNoException();
                    reply.writeInt(present && did.equals(asked) ? 1 : 0);
                    return true;
                }
                default:
                    return false;
            }
        }
    };

    /** 1 queryProducts(filter binder or null): JSON array of the products the filter keeps. Filter: 1 filter(json): int. */
    final HostBinder productInfo = new HostBinder(PRODUCT_INFO) {
        @Override
        boolean answer(int code, Parcel data, Parcel reply) throws RemoteException {
            if (code != 1) return false;
            IBinder filter = data.readStrongBinder();
            JSONArray kept = new JSONArray();
            for (JSONObject product : products.isEmpty() ? Collections.singletonList(product()) : products) {
                if (filter == null || keeps(filter, product.toString())) kept.put(product);
            }
            reply.writeNoException();
            reply.writeString(kept.toString());
            return true;
        }
    };

    private static boolean keeps(IBinder filter, String json) throws RemoteException {
        boolean[] kept = new boolean[1];
        HostBinder.call(filter, PRODUCT_FILTER, 1, p -> p.writeString(json), r -> kept[0] = r.readInt() != 0);
        return kept[0];
    }
}
