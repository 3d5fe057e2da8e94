/*
 * Contract for any type that builds a market Uri from a Context.
 */
package writes.hinditext.onphoto.apprater;

import android.content.Context;
import android.net.Uri;

public interface Market {

    Uri getMarketURI(final Context context);


}
