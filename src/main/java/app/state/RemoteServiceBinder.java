/*
 * Marks a binder interface type; it adds nothing to IInterface.
 */
package app.state;

import android.os.IInterface;

public interface RemoteServiceBinder extends IInterface {
}
