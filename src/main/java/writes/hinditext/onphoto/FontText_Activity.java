/*
 * Runs a text-styling screen with a custom on-screen Hindi keyboard, font pickers, color and
 * shadow controls, and a font catalogue fetched from a web service. Setup runs in a fixed order in
 * onCreate: views and keyboard keys are bound first, then click, seek-bar and checkbox listeners,
 * and finally any text and style passed in the intent are applied. Most style state (color,
 * color2, alpha, size, face, shadow offset x/y, radius and shadow color) lives in static fields,
 * which every handler reads and writes. The confirm button only sets RESULT_OK without extras, so
 * the chosen text and style stay in those static fields and in the static edit view. Keyboard key
 * presses go through onClick, and the tags on the mode keys record whether the letter set, the
 * alternate letter set or the number/symbol set is showing.
 */
package writes.hinditext.onphoto;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import writes.hinditext.onphoto.adapter.FontsAdapter;
import writes.hinditext.onphoto.adapter.RecyclerColor_Adapter;
import writes.hinditext.onphoto.adapter.RecyclerViewItemClickListener;
import writes.hinditext.onphoto.ads.AdsUtils;
import writes.hinditext.onphoto.keyboard.KeyboardButton;
import writes.hinditext.onphoto.keyboard.RepeatListener;
import writes.hinditext.onphoto.online.JSONParser;
import writes.hinditext.onphoto.utils.ColorPicker;
import writes.hinditext.onphoto.utils.Utils;

/**
 * The activity itself listens for key clicks, for focus and touch on the edit field, and for item
 * clicks from the color and font adapters. The focus and touch listeners are attached to the edit
 * field only while Hindi mode is on.
 */
public class FontText_Activity extends Activity implements RecyclerViewItemClickListener, View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener {
    public static String Texts;
    public static EditText edit;
    /**
     * Shadow color shared by every setShadowLayer call in setTextShadowAngle and
     * setTextShadowRediuse; it starts as gray.
     */
    public static int shadowcolor = Color.GRAY;
    public static boolean fromshadowcolor;
    public static String[] fonts = {"Abc", "Abc", "Abc", "Abc", "Abc", "Abc"};
    public static ArrayList<String> fontFileitems = new ArrayList<String>();
    public static ArrayList<String> fontThumbitems = new ArrayList<String>();
    protected static final int RESULT_SPEECH = 1;
    /**
     * Is 1 while the custom keyboard layouts are visible and 0 once they are hidden; onBackPressed
     * uses it to hide the keyboard before leaving the screen. Being static, it keeps its value
     * across activity instances in the same process.
     */
    static int Key = 1;
    /**
     * size is in the units passed to setTextSize, and alpha runs 0–255 and is divided by 255
     * before it is applied to the edit view. color is the single text color and also the
     * gradient's top color, while color2 is the gradient's bottom color.
     */
    public static int size = 30, color = Color.BLACK, color2 = Color.BLACK, alpha = 255;
    public static Typeface face;
    public static CheckBox Mutilne_cb;
    /**
     * x and y are the current shadow offsets and shadoRediuse is its blur radius; all three are
     * read back whenever the shadow is rebuilt, so they must always describe the shadow currently
     * applied.
     */
    public static int x, y, shadoRediuse = 1;
    /**
     * Read in onActivityResult after the speech screen returns RESULT_OK; this file never assigns
     * it.
     */
    public static String ResultText = "";
    /**
     * Static so that the static disableKeyboard can reach them; both are null until
     * Initializations runs.
     */
    private static RelativeLayout mKLayout, mLayout;
    private RecyclerView RecyclerFonts, ColorRecyclerView, shadowRecyclerView;
    private ImageView Fontstyle_Iv, Color_Iv, Bold_Iv, Back_Iv, BtnMice, Cancel_Iv, Correct_Iv, ShadowColor_Iv, KeyChangePress_Iv;
    private ImageView ImgItalic, ImgBold, ImgNone, ImgBoldItalic, fonts_1, fonts_2, fonts_3, fonts_4, fonts_5, fonts_6;
    private Bitmap bitmap;
    private TextView text1, text2;
    private LinearLayout Fonts_Linear, Color_Linear, Shadow_Linear, Size_Linear, FontsEffect_Linear, llColorSelection1, llColorSelection2;
    private SeekBar multine_seek, UpShadow_seek, Reduase_seek, DownShadow_Seek;
    private ImageButton btn1, btn2;
    private SeekBar SizeSeek;
    private int mWindowWidth;
    private int h, w;
    private KeyboardButton xLanguage;
    RecyclerColor_Adapter adapter;
    Vibrator vibe;
    /**
     * One flag per color in listColorImage, index-aligned with it; false marks the swatch that is
     * currently selected and true marks all the others.
     */
    List<Boolean> listclick = new ArrayList<Boolean>();
    /**
     * Each of the three key sets has 32 entries, one per element of mB. The change methods loop
     * over the set's length and index mB directly, so a set may never grow past 32 entries.
     */
    private String[] cL = {"प", "फ", "ब", "भ", "म", "य", "र", "ल", "ळ", "व", "श", "ष", "स", "ह", "क्ष", "त्र", "ज्ञ", "श्र", "़", "्", "ा", "ी", "ू", "ै", "ौ", "ृ", "ं", "ि", "ु", "ॉ", "े", "-"};
    private String[] sL = {"क", "ख", "ग", "घ", "ङ", "च", "छ", "ज", "झ", "ट", "ञ", "ठ", "ड", "ढ", "ण", "त", "थ", "द", "ध", "न", "अ", "इ", "उ", "ऊ", "आ", "ओ", "औ", "ऑ", "य़", "ऋ", ":", "."};
    private String[] nS = {"१", "२", "३", "४", "५", "६", "७", "८", "९", "०", "!", ")", "'", "#", "$", "%", "&", "*", "?", "/", "+", "-", "@", "(", "\"", "_", "=", "]", "[", "<", ">", "|"};
    /**
     * The 32 character keys. A key's text is what it shows and its tag is what addText appends,
     * and both are swapped together whenever the key set changes.
     */
    private KeyboardButton[] mB;
    private KeyboardButton mBdone, mBack, mBChange, mNum, mBSpace;
    /**
     * Compared with mBChange's tag to decide which key set to switch to next.
     */
    private String mUpper = "upper";
    private String mLower = "lower";
    /**
     * Non-null only while a font-list request is in flight; InternetInitFont treats a non-null
     * value as a second tap and dismisses it without sending a new request.
     */
    private ProgressDialog pd;
    private SharedPreferences settings;
    /**
     * Gates addText and isBack; set once the edit field gains focus or a character key is pressed.
     */
    private boolean isEdit = false;
    private List<Integer> listColorImage = new ArrayList<>();
    /**
     * Selects which gradient end a color tap changes in multi-color mode; the btn1/btn2 handlers
     * keep exactly one of the two true.
     */
    protected boolean isbtn1 = true, isbtn2;
    /**
     * Endpoint to which the font-list request is posted, with jsonstr and paramsfont handed to
     * JSONParser.putParams to form the request parameters.
     */
    public static String MainUrl = "http://api.example/webservice/webservice.php";
    private String jsonstr = "json";
    private String paramsfont = "{\"name\":\"fonts\"}";
    /**
     * fontitems (download URLs), fontFileiname (names) and the static fontThumbitems (thumbnails)
     * are filled together, one entry per font, so a position in the font list indexes all three.
     */
    ArrayList<String> fontitems = new ArrayList<String>();
    ArrayList<String> fontFileiname = new ArrayList<String>();
    ArrayList<String> fontThumbFileiname = new ArrayList<String>();
    /**
     * Sum of the Content-Length values of all URLs in one download, shared with the background
     * task and used as the denominator for progress.
     */
    int lenghtOfFile = 0;
    int Fpos = 0;
    /**
     * Absolute path of the font file last chosen or downloaded; onPostExecute loads the typeface
     * from it, and the download cleanup deletes it on error.
     */
    String Tyfacename;
    String SpeechLng = "hi_IN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fontmain);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.primaryColorDark));
        }
        // Ad loading is started before any views are bound.
        AdsUtils.loadStartAppInterstitialAds(this);
        // Order matters: the listener setup below dereferences views that Initializations looks
        // up, and the intent handling further down relies on those listeners already being
        // attached.
        Initializations();
        OnClickListeners();
        OnSeekBarChangeListeners();
        OnCheckedChangeListeners();

        // Only when the caller passed extras are the text and the static style fields applied to
        // the field; otherwise the layout defaults stay as they are.
        if (getIntent().getExtras() != null) {

            Log.i("?>>>>Intent >>>", getIntent().getStringExtra("Msg"));
            String textset = getIntent().getStringExtra("Msg");
            edit.setText(textset);
            edit.setTypeface(face);
            edit.setTextColor(color);
            // Re-applies the shadow using the stored radius, color and x/y offsets, so a shadow
            // chosen earlier is restored.
            setTextShadowAngle(x, y);
            // Example: a stored alpha of 128 gives a view alpha of 128/255 ≈ 0.50.
            edit.setAlpha(((float) alpha) / 255);
            boolean isMulticolor = getIntent().getBooleanExtra("isfrommulti", false);
            if (isMulticolor) {
                // The checkbox listener is already registered, so if this changes the box's state
                // it shows the two color buttons and sets a gradient; the shader set a few lines
                // below then replaces that gradient.
                Mutilne_cb.setChecked(true);
                Log.e("b", "b" + isMulticolor);
                try {
                    // The swatch bitmap is decoded again here because this code can run before a
                    // check event uses it; it is tinted copy by copy so the original stays
                    // untinted.
                    bitmap = BitmapFactory.decodeStream(getAssets().open("1_color-for-change.png"));

                    btn1.setImageBitmap(tintImage(bitmap.copy(Bitmap.Config.ARGB_8888, true), color));
                    btn2.setImageBitmap(tintImage(bitmap.copy(Bitmap.Config.ARGB_8888, true), color2));

                } catch (IOException e) {
                    e.printStackTrace();
                }
                int lineCount = getIntent().getIntExtra("lineCount", 1);

                // The gradient runs vertically from y=0 (color) to y=lineCount pixels (color2),
                // with CLAMP keeping color2 below that point. For example, lineCount 3 puts the
                // whole transition in the top 3 pixels. The next text change rebuilds it using the
                // line height.
                Shader textShader = new LinearGradient(0, 0, 0, lineCount, color, color2, Shader.TileMode.CLAMP);
                edit.getPaint().setShader(textShader);

            } else {
                Mutilne_cb.setChecked(false);
                Log.e("b", "b" + isMulticolor);
                // With no shader, the paint falls back to its plain text color.
                edit.getPaint().setShader(null);
            }

        }
    }

    private void OnCheckedChangeListeners() {
        // Toggles multi-color mode: when checked, the text is painted with a vertical color→color2
        // gradient and the two color buttons appear; when unchecked, the shader and all
        // multi-color controls are removed.
        Mutilne_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    // The gradient height is the total text height. For example, a line height of
                    // 40 with 3 lines gives a gradient from y=0 to y=120, with color2 clamped
                    // below that.
                    Shader textShader = new LinearGradient(0, 0, 0, edit.getLineHeight() * edit.getLineCount(), color, color2, Shader.TileMode.CLAMP);
                    edit.getPaint().setShader(textShader);
                    // Uses the bitmap field decoded in Initializations. Copies are tinted, because
                    // tintImage draws over the bitmap it is given.
                    btn1.setImageBitmap(tintImage(bitmap.copy(Bitmap.Config.ARGB_8888, true), color));
                    btn2.setImageBitmap(tintImage(bitmap.copy(Bitmap.Config.ARGB_8888, true), color2));
                    btn1.setVisibility(View.VISIBLE);
                    btn2.setVisibility(View.VISIBLE);
                    text1.setVisibility(View.VISIBLE);
                    text2.setVisibility(View.VISIBLE);


                    // Reopens the color row for whichever end (top or bottom) was last selected.
                    if (isbtn1) {
                        llColorSelection1.setVisibility(View.VISIBLE);
                        llColorSelection2.setVisibility(View.GONE);
                    } else {
                        llColorSelection1.setVisibility(View.GONE);
                        llColorSelection2.setVisibility(View.VISIBLE);
                    }
                } else {

                    edit.getPaint().setShader(null);
                    btn1.setVisibility(View.GONE);
                    btn2.setVisibility(View.GONE);
                    text1.setVisibility(View.GONE);
                    text2.setVisibility(View.GONE);
                    llColorSelection1.setVisibility(View.GONE);
                    llColorSelection2.setVisibility(View.GONE);
                }
            }

        });

    }

    /**
     * Hides the system soft keyboard. If nothing has focus, a new View is used only to supply a
     * window token for the call.
     */
    public void hideKeyboard() {
        // Check if no view has focus:
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // A touch on the text field replaces the system keyboard with the custom one.
        if (v == this.edit) {
            hideKeyboard();
            enableKeyboard();
        }
        // Returning true consumes the touch, so the EditText never handles it itself and the
        // system keyboard is not raised by the tap.
        return true;
    }

    private void OnClickListeners() {
        // Keeps the gradient's height in step with the text: as lines are added or removed, the
        // gradient is rebuilt from the new line count.
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (Mutilne_cb.isChecked()) {
                    Shader textShader = new LinearGradient(0, 0, 0, edit.getLineHeight() * edit.getLineCount(), color, color2, Shader.TileMode.CLAMP);
                    edit.getPaint().setShader(textShader);
                }
            }
        });

        // Opens the same keyboard-language dialog as the language key on the custom keyboard.
        KeyChangePress_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseLanguage();
            }
        });
        // Routes through onBackPressed, so the first tap while the custom keyboard is visible only
        // hides it.
        Back_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
        // Speech input runs in another activity; its text comes back through ResultText in
        // onActivityResult, keyed by RESULT_SPEECH.
        BtnMice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FontText_Activity.this, VoiceRecognitionActivity.class);
                intent.putExtra("SpeechLng", SpeechLng);
                startActivityForResult(intent, RESULT_SPEECH);
            }
        });
        // Leaves without RESULT_OK; the static style fields keep whatever was changed during the
        // session.
        Cancel_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Correct_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finishing is allowed only with non-empty text; the result carries no intent, so
                // the caller gets the text and style through the static fields.
                if (!edit.getText().toString().equalsIgnoreCase("")) {
                    setResult(RESULT_OK);
                    finish();
                } else
                    Toast.makeText(FontText_Activity.this, "Please enter Text", Toast.LENGTH_SHORT).show();
            }
        });
        // setTypeface(null, style) applies the style to the default family and drops any custom
        // font, and face is then read back so that other code sees the same typeface.
        ImgNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit.setTypeface(null, Typeface.NORMAL);

                face = edit.getTypeface();
            }
        });
        // Same pattern as the previous button, with bold.
        ImgBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                edit.setTypeface(null, Typeface.BOLD);
                face = edit.getTypeface();
            }
        });
        ImgItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                edit.setTypeface(null, Typeface.ITALIC);

                face = edit.getTypeface();
            }
        });
        ImgBoldItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                edit.setTypeface(null, Typeface.BOLD_ITALIC);
                face = edit.getTypeface();
            }
        });
        // The six preset buttons each build a typeface from a bundled asset font. Each tap creates
        // a new Typeface and stores it in face, replacing any bold or italic style chosen earlier.
        fonts_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                face = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
                edit.setTypeface(face);
            }
        });
        fonts_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                face = Typeface.createFromAsset(getAssets(), "DancingScript-Regular.ttf");
                edit.setTypeface(face);
            }
        });
        fonts_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                face = Typeface.createFromAsset(getAssets(), "Playball-Regular.ttf");
                edit.setTypeface(face);
            }
        });
        fonts_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                face = Typeface.createFromAsset(getAssets(), "OpenSans-ExtraBoldItalic.ttf");
                edit.setTypeface(face);
            }
        });
        fonts_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                face = Typeface.createFromAsset(getAssets(), "Marmelad-Regular.ttf");
                edit.setTypeface(face);
            }
        });
        fonts_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                face = Typeface.createFromAsset(getAssets(), "AbrilFatface-Regular.ttf");
                edit.setTypeface(face);
            }
        });
        // Exactly one of the five option panels is visible at a time; each toolbar button shows
        // its own panel and hides the other four.
        Fontstyle_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fonts_Linear.setVisibility(View.VISIBLE);
                Size_Linear.setVisibility(View.GONE);
                Shadow_Linear.setVisibility(View.GONE);
                Color_Linear.setVisibility(View.GONE);
                FontsEffect_Linear.setVisibility(View.GONE);
                // The font list is requested on every tap of this button. A tap while the progress
                // dialog is still showing only dismisses it.
                InternetInitFont();
            }
        });

        // fromshadowcolor tells onItemClick whether a swatch tap sets the text color or the shadow
        // color. The one shared color adapter is attached to whichever row is being opened.
        Color_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fromshadowcolor = false;
                Fonts_Linear.setVisibility(View.GONE);
                Size_Linear.setVisibility(View.GONE);
                Shadow_Linear.setVisibility(View.GONE);
                Color_Linear.setVisibility(View.VISIBLE);
                FontsEffect_Linear.setVisibility(View.GONE);
                ColorRecyclerView.setAdapter(adapter);
            }
        });
        // Same shared adapter, but now attached to the shadow row, and swatch taps set
        // shadowcolor.
        ShadowColor_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fromshadowcolor = true;

                Fonts_Linear.setVisibility(View.GONE);
                Size_Linear.setVisibility(View.GONE);
                Shadow_Linear.setVisibility(View.VISIBLE);
                Color_Linear.setVisibility(View.GONE);
                FontsEffect_Linear.setVisibility(View.GONE);
                shadowRecyclerView.setAdapter(adapter);
            }
        });
        Bold_Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fonts_Linear.setVisibility(View.GONE);
                Size_Linear.setVisibility(View.GONE);
                Shadow_Linear.setVisibility(View.GONE);
                Color_Linear.setVisibility(View.GONE);
                FontsEffect_Linear.setVisibility(View.VISIBLE);
            }
        });
        // Picks the top gradient color as the target for the next swatch tap and shows its color
        // row.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isbtn1 = true;
                isbtn2 = false;
                llColorSelection1.setVisibility(View.VISIBLE);
                llColorSelection2.setVisibility(View.GONE);
            }
        });

        // Picks the bottom gradient color (color2) as the target for the next swatch tap.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isbtn1 = false;
                isbtn2 = true;
                llColorSelection1.setVisibility(View.GONE);
                llColorSelection2.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Focus on the text field enables appending from the custom keys.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == this.edit && hasFocus) {
            this.isEdit = true;
        }
    }

    /**
     * While the custom keyboard is showing, back only hides it (Key becomes 0); a second back then
     * runs the normal activity back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (Key == 1) {
            disableKeyboard();
        } else
            super.onBackPressed();
    }

    /**
     * Shows a style dialog whose radio choice sets bold, normal, bold italic or italic on the text
     * field and stores the resulting typeface in face.
     */
    private void ShowAlertDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(FontText_Activity.this, R.style.AlertDialogTheme);
        builder.setView(R.layout.row_alerttextstyle);

        // create alert dialog
        final AlertDialog dialog = builder.create();
        // The dialog's inflated views can be looked up only after it has been shown, so the
        // findViewById calls come after show().
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // Clears the dim flag so the screen behind the dialog stays undimmed while a style is
        // being picked.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);


        final RadioGroup RadioStyle = (RadioGroup) dialog.findViewById(R.id.radioStyle);
        Button Done = (Button) dialog.findViewById(R.id.Done);
        dialog.show();

        Done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // get selected radio button from radioGroup
                int selectedId = RadioStyle.getCheckedRadioButtonId();

                // If no radio button is checked, no case matches; the typeface is left unchanged
                // and then read back into face.
                switch (selectedId) {
                    case R.id.radioBold:
                        edit.setTypeface(null, Typeface.BOLD);
                        break;
                    case R.id.radioNormal:
                        edit.setTypeface(null, Typeface.NORMAL);
                        break;
                    case R.id.radioBoldItalic:
                        edit.setTypeface(null, Typeface.BOLD_ITALIC);
                        break;
                    case R.id.radioItalic:
                        edit.setTypeface(null, Typeface.ITALIC);
                        break;
                }
                face = edit.getTypeface();
                dialog.dismiss();
            }
        });

    }

    /**
     * Binds every view, builds the custom keyboard and the color adapter, and prepares the two
     * gradient buttons; it must finish before the listener setup in onCreate runs.
     */
    private void Initializations() {

        Back_Iv = (ImageView) findViewById(R.id.Back_Iv);
        BtnMice = (ImageView) findViewById(R.id.btnMice);

        Cancel_Iv = (ImageView) findViewById(R.id.Cancel_Iv);
        Correct_Iv = (ImageView) findViewById(R.id.Correct_Iv);

        edit = (EditText) findViewById(R.id.edit);
        KeyChangePress_Iv = (ImageView) findViewById(R.id.KeyChangePress_Iv);

        // mLayout is made visible first; the keyboard layouts are hidden later only when English
        // mode calls disableKeyboard.
        mLayout = (RelativeLayout) findViewById(R.id.xK1);
        mKLayout = (RelativeLayout) findViewById(R.id.xKeyBoard);
        mLayout.setVisibility(View.VISIBLE);

        settings = PreferenceManager.getDefaultSharedPreferences(this);
        vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Restores the saved keyboard language, defaulting to Hindi; chooseLanguage writes this
        // same key.
        isHindiKeyboard = settings.getBoolean("eng_filipino_flag", true);

        // Keys must be looked up before the row-sizing methods and the letter/tag methods index
        // mB.
        setKeys();
        setFrow();
        setSrow();
        setTrow();
        setForow();
        // Letters are set before tags because changeSmallLetters puts a display string in mNum's
        // tag, which changeSmallTags then overwrites with "num" for onClick to test.
        changeSmallLetters();
        changeSmallTags();
        enableHindiKeyboard();
        // Closes any system keyboard already shown for this window, since input comes from the
        // custom keys.
        hideDefaultKeyboard();
        SizeSeek = (SeekBar) findViewById(R.id.SizeSeek);


        Fonts_Linear = (LinearLayout) findViewById(R.id.Fonts_Linear);
        Size_Linear = (LinearLayout) findViewById(R.id.Size_Linear);
        Color_Linear = (LinearLayout) findViewById(R.id.Color_Linear);
        Shadow_Linear = (LinearLayout) findViewById(R.id.Shadow_Linear);
        FontsEffect_Linear = (LinearLayout) findViewById(R.id.FontsEffect_Linear);

        ImgNone = (ImageView) findViewById(R.id.ImgNone);
        ImgBold = (ImageView) findViewById(R.id.ImgBold);
        ImgItalic = (ImageView) findViewById(R.id.ImgItalic);
        ImgBoldItalic = (ImageView) findViewById(R.id.ImgBoldItalic);

        fonts_1 = (ImageView) findViewById(R.id.fonts_1);
        fonts_2 = (ImageView) findViewById(R.id.fonts_2);
        fonts_3 = (ImageView) findViewById(R.id.fonts_3);
        fonts_4 = (ImageView) findViewById(R.id.fonts_4);
        fonts_5 = (ImageView) findViewById(R.id.fonts_5);
        fonts_6 = (ImageView) findViewById(R.id.fonts_6);

        Fontstyle_Iv = (ImageView) findViewById(R.id.Fontstyle_Iv);
        Color_Iv = (ImageView) findViewById(R.id.Color_Iv);
        ShadowColor_Iv = (ImageView) findViewById(R.id.ShadowColor_Iv);
        Bold_Iv = (ImageView) findViewById(R.id.Bold_Iv);

        multine_seek = (SeekBar) findViewById(R.id.multine_seek);
        Mutilne_cb = (CheckBox) findViewById(R.id.Mutilne_cb);
        UpShadow_seek = (SeekBar) findViewById(R.id.UpShadow_seek);
        DownShadow_Seek = (SeekBar) findViewById(R.id.DownShadow_Seek);
        Reduase_seek = (SeekBar) findViewById(R.id.Reduase_seek);
        shadowRecyclerView = (RecyclerView) findViewById(R.id.shadowRecyclerView);
        ColorRecyclerView = (RecyclerView) findViewById(R.id.ColorRecyclerView);
        ColorRecyclerView.setLayoutManager(new LinearLayoutManager(FontText_Activity.this, RecyclerView.HORIZONTAL, false));
        shadowRecyclerView.setLayoutManager(new LinearLayoutManager(FontText_Activity.this, RecyclerView.HORIZONTAL, false));
        listColorImage.clear();
        // The color list comes from ColorPicker.HSVColors, and one true flag is added per color so
        // that listclick matches it index for index.
        listColorImage = ColorPicker.HSVColors();
        for (int i = 0; i < listColorImage.size(); i++) {
            listclick.add(i, true);

        }

        // The adapter is given the same list objects that onItemClick later changes before it
        // calls notifyDataSetChanged.
        adapter = new RecyclerColor_Adapter(FontText_Activity.this, listColorImage, listclick);
        adapter.setonRecycleViewItemClickListnerFiles(FontText_Activity.this);
        btn1 = findViewById(R.id.img1);
        btn2 = findViewById(R.id.img2);
        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        llColorSelection1 = findViewById(R.id.llColorSelection1);
        llColorSelection2 = findViewById(R.id.llColorSelection2);

        // The multi-color controls stay hidden until the checkbox is ticked.
        btn1.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);
        text1.setVisibility(View.GONE);
        text2.setVisibility(View.GONE);
        llColorSelection1.setVisibility(View.GONE);
        llColorSelection2.setVisibility(View.GONE);
        // The swatch image is decoded once here and kept in bitmap; every later tint works on a
        // copy of it.
        try {
            bitmap = BitmapFactory.decodeStream(getAssets().open("1_color-for-change.png"));
            btn1.setImageBitmap(tintImage(bitmap.copy(Bitmap.Config.ARGB_8888, true), color));
            btn2.setImageBitmap(tintImage(bitmap.copy(Bitmap.Config.ARGB_8888, true), color2));

        } catch (IOException e) {
            e.printStackTrace();
        }

        RecyclerFonts = (RecyclerView) findViewById(R.id.RecyclerFonts);
        RecyclerFonts.setLayoutManager(new LinearLayoutManager(FontText_Activity.this, RecyclerView.HORIZONTAL, false));

    }

    /**
     * Recolors the given mutable bitmap in place and returns that same bitmap, so callers pass a
     * copy to keep the source untouched.
     */
    public static Bitmap tintImage(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        Canvas canvas = new Canvas(bitmap);
        // The multiply color is the bitmap's top-left pixel. LightingColorFilter computes each RGB
        // channel as source × mul / 255 + add, clamped to 255, and keeps the alpha.
        int colors = bitmap.getPixel(0, 0);
        // For example, a black top-left pixel (0,0,0) with color pure red gives every pixel RGB 0
        // + (255,0,0), so opaque areas turn red and transparent areas stay transparent.
        paint.setColorFilter(new LightingColorFilter(colors, color));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmap;
    }

    private void OnSeekBarChangeListeners() {

        // Progress is used as the text size directly; it is both applied to the field and saved to
        // size.
        SizeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("prog", "" + progress);
                edit.setTextSize(progress);
                size = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The upper-shadow bar spans 0–220 and maps buckets of ten steps to fixed (dx, dy) pairs
        // with negative dy, which places the shadow above the text.
        UpShadow_seek.setMax(220);
        UpShadow_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("Progress", "" + progress);
                // Example: progress 75 falls in (70,80] and gives (6,-4), 6 px right and 4 px up.
                // The bucket (190,210] is twenty steps wide, and progress 0–10 gives (10,0).
                if (progress <= 10)
                    setTextShadowAngle(10, 0);
                else if (progress > 10 && progress <= 20)
                    setTextShadowAngle(0, -10);
                else if (progress > 20 && progress <= 30)
                    setTextShadowAngle(1, -9);
                else if (progress > 30 && progress <= 40)
                    setTextShadowAngle(2, -8);
                else if (progress > 40 && progress <= 50)
                    setTextShadowAngle(3, -7);
                else if (progress > 50 && progress <= 60)
                    setTextShadowAngle(4, -6);
                else if (progress > 60 && progress <= 70)
                    setTextShadowAngle(5, -5);
                else if (progress > 70 && progress <= 80)
                    setTextShadowAngle(6, -4);
                else if (progress > 80 && progress <= 90)
                    setTextShadowAngle(7, -3);
                else if (progress > 90 && progress <= 100)
                    setTextShadowAngle(8, -2);
                else if (progress > 100 && progress <= 110)
                    setTextShadowAngle(9, -1);
                else if (progress > 110 && progress <= 120)
                    setTextShadowAngle(-10, -1);
                else if (progress > 120 && progress <= 130)
                    setTextShadowAngle(-9, -2);
                else if (progress > 130 && progress <= 140)
                    setTextShadowAngle(-8, -3);
                else if (progress > 140 && progress <= 150)
                    setTextShadowAngle(-7, -4);
                else if (progress > 150 && progress <= 160)
                    setTextShadowAngle(-6, -5);
                else if (progress > 160 && progress <= 170)
                    setTextShadowAngle(-5, -6);
                else if (progress > 170 && progress <= 180)
                    setTextShadowAngle(-4, -7);
                else if (progress > 180 && progress <= 190)
                    setTextShadowAngle(-3, -8);
                else if (progress > 190 && progress <= 210)
                    setTextShadowAngle(-2, -9);
                else if (progress > 210 && progress <= 220)
                    setTextShadowAngle(-1, -10);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The blur radius runs from 0 to 25.
        Reduase_seek.setMax(25);

        Reduase_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("Progress", "" + progress);
                setTextShadowRediuse(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Mirror of the upper bar with positive dy, which places the shadow below the text;
        // progress 0–10 gives (0,0), meaning no offset.
        DownShadow_Seek.setMax(220);
        DownShadow_Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.e("Progress", "" + progress);
                // Example: progress 75 gives (6,4), 6 px right and 4 px down.
                if (progress <= 10)
                    setTextShadowAngle(0, 0);
                else if (progress > 10 && progress <= 20)
                    setTextShadowAngle(0, 10);
                else if (progress > 20 && progress <= 30)
                    setTextShadowAngle(1, 9);
                else if (progress > 30 && progress <= 40)
                    setTextShadowAngle(2, 8);
                else if (progress > 40 && progress <= 50)
                    setTextShadowAngle(3, 7);
                else if (progress > 50 && progress <= 60)
                    setTextShadowAngle(4, 6);
                else if (progress > 60 && progress <= 70)
                    setTextShadowAngle(5, 5);
                else if (progress > 70 && progress <= 80)
                    setTextShadowAngle(6, 4);
                else if (progress > 80 && progress <= 90)
                    setTextShadowAngle(7, 3);
                else if (progress > 90 && progress <= 100)
                    setTextShadowAngle(8, 2);
                else if (progress > 100 && progress <= 110)
                    setTextShadowAngle(9, 1);
                else if (progress > 110 && progress <= 120)
                    setTextShadowAngle(-10, 1);
                else if (progress > 120 && progress <= 130)
                    setTextShadowAngle(-9, 2);
                else if (progress > 130 && progress <= 140)
                    setTextShadowAngle(-8, 3);
                else if (progress > 140 && progress <= 150)
                    setTextShadowAngle(-7, 4);
                else if (progress > 150 && progress <= 160)
                    setTextShadowAngle(-6, 5);
                else if (progress > 160 && progress <= 170)
                    setTextShadowAngle(-5, 6);
                else if (progress > 170 && progress <= 180)
                    setTextShadowAngle(-4, 7);
                else if (progress > 180 && progress <= 190)
                    setTextShadowAngle(-3, 8);
                else if (progress > 190 && progress <= 210)
                    setTextShadowAngle(-2, 9);
                else if (progress > 210 && progress <= 220)
                    setTextShadowAngle(-1, 10);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Text opacity runs from 0 (invisible) to 255 (opaque); the value is stored in alpha and
        // applied as progress/255.
        multine_seek.setMax(255);
        multine_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                edit.setAlpha(((float) progress) / 255);
                alpha = progress;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Turns the stored (x, y) back into a position on the upper bar. Each chosen progress sits
        // inside the bucket that maps to the same pair, e.g. (-2,-9) → 200, which lies in
        // (190,210].
        int progresss = 0;
        if (x == 10 && y == 0) {

            progresss = 5;
        } else if (x == 0 && y == -10) {

            progresss = 15;

        } else if (x == 1 && y == -9) {

            progresss = 25;

        } else if (x == 2 && y == -8) {
            progresss = 35;

        } else if (x == 3 && y == -7) {
            progresss = 45;

        } else if (x == 4 && y == -6) {
            progresss = 55;

        } else if (x == 5 && y == -5) {
            progresss = 65;
        } else if (x == 6 && y == -4) {
            progresss = 75;
        } else if (x == 7 && y == -3) {
            progresss = 85;
        } else if (x == 8 && y == -2) {
            progresss = 95;

        } else if (x == 9 && y == -1) {

            progresss = 105;

        } else if (x == -10 && y == -1) {

            progresss = 115;

        } else if (x == -9 && y == -2) {

            progresss = 125;

        } else if (x == -8 && y == -3) {

            progresss = 135;

        } else if (x == -7 && y == -4) {

            progresss = 145;

        } else if (x == -6 && y == -5) {

            progresss = 155;

        } else if (x == -5 && y == -6) {


            progresss = 165;
        } else if (x == -4 && y == -7) {


            progresss = 175;
        } else if (x == -3 && y == -8) {


            progresss = 185;
        } else if (x == -2 && y == -9) {
            progresss = 200;


        } else if (x == -1 && y == -10) {
            progresss = 210;
        }
        // The listener is already attached, so if this moves the bar, the pair is re-applied
        // through the same mapping. Pairs with positive y, set by the lower bar, match none of the
        // branches above and leave progresss at 0.
        UpShadow_seek.setProgress(progresss);
        // Restores the radius bar to the stored shadoRediuse, which starts at 1.
        Reduase_seek.setProgress(shadoRediuse);


    }

    /**
     * Changes only the blur radius, keeping the current offsets and shadow color, and stores the
     * new radius.
     */
    public void setTextShadowRediuse(int redius) {
        this.edit.setShadowLayer(redius, x, y, shadowcolor);
        this.shadoRediuse = redius;
    }

    /**
     * The two ints are used as the gradient's start and end colors, stretched over a single line
     * height.
     */
    public void setshader(int x, int y) {
        Shader textShader = new LinearGradient(0, 0, 0, this.edit.getLineHeight(), x, y, Shader.TileMode.CLAMP);
        this.edit.getPaint().setShader(textShader);
    }

    /**
     * Rebuilds the shadow with new offsets while keeping the stored radius and color, and saves
     * the offsets for later rebuilds and for the bar restore in OnSeekBarChangeListeners.
     */
    public void setTextShadowAngle(int x, int y) {
        this.edit.setShadowLayer(shadoRediuse, x, y, shadowcolor);
        this.x = x;
        this.y = y;
    }

    /**
     * When an EditText has focus and a tap-up or drag lands outside it, the system keyboard is
     * hidden; the event is always passed on afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        View view = getCurrentFocus();
        if (view != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) &&
                view instanceof EditText && !view.getClass().getName().startsWith("android.webkit.")) {
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the focused view's parent coordinates by adding
            // the view's left/top and subtracting its on-screen origin, so it can be compared with
            // getLeft/getRight/getTop/getBottom.
            float x = event.getRawX() + view.getLeft() - scrcoords[0];
            float y = event.getRawY() + view.getTop() - scrcoords[1];
            if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom())
                hideKeyboard1(this);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Hides the system keyboard using the decor view's token, so it does not depend on which view
     * has focus.
     */
    public static void hideKeyboard1(Activity activity) {
        if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            View view = activity.getWindow().getDecorView();
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Handles taps from both adapters: a color swatch (color_Iv) or a font thumbnail (imgFonts),
     * told apart by the id of the tapped view.
     */
    @Override
    public void onItemClick(int position, View view, String ColorCODE, boolean isFroNature) {
        switch (view.getId()) {
            case R.id.color_Iv:

                // Resets the first false entry found, i.e. the previous selection, to true.
                for (int i = 0; i < listclick.size(); i++) {

                    boolean Isclick = listclick.get(i);

                    if (!Isclick) {
                        listclick.set(i, true);
                        break;
                    }
                }

                // Then marks the tapped swatch; tapping the selected swatch again resets it and
                // sets it once more, so exactly one swatch stays marked.
                listclick.set(position, false);

                adapter.notifyDataSetChanged();

                // In multi-color mode, a text-color tap changes the gradient end chosen with
                // btn1/btn2, updates that button's tint, and rebuilds the gradient.
                if (Mutilne_cb.isChecked()) {

                    if (!fromshadowcolor) {

                        if (isbtn1) {
                            color = listColorImage.get(position).intValue();
                            btn1.setImageBitmap(tintImage(bitmap.copy(Bitmap.Config.ARGB_8888, true), color));
                            edit.setTextColor(color);
                        }
                        if (isbtn2) {
                            color2 = listColorImage.get(position).intValue();
                            btn2.setImageBitmap(tintImage(bitmap.copy(Bitmap.Config.ARGB_8888, true), color2));
                            edit.setTextColor(color2);
                        }

                        // The shader takes over the text fill, so the setTextColor calls above
                        // matter only once the shader is removed.
                        Shader textShader = new LinearGradient(0, 0, 0, edit.getLineHeight() * edit.getLineCount(), color, color2, Shader.TileMode.CLAMP);
                        edit.getPaint().setShader(textShader);
                    } else {
                        // A shadow-color tap keeps the current offsets and radius, and the
                        // gradient is rebuilt with the unchanged colors.
                        this.shadowcolor = listColorImage.get(position).intValue();
                        setTextShadowAngle(x, y);

                        Shader textShader = new LinearGradient(0, 0, 0, edit.getLineHeight() * edit.getLineCount(), color, color2, Shader.TileMode.CLAMP);
                        edit.getPaint().setShader(textShader);
                    }


                } else {

                    // Single-color mode: the tap sets either the plain text color or the shadow
                    // color.
                    if (!fromshadowcolor) {
                        this.color = listColorImage.get(position).intValue();
                        edit.setTextColor(color);
                    } else {
                        this.shadowcolor = listColorImage.get(position).intValue();
                        setTextShadowAngle(x, y);
                    }
                }

                break;

            // Font taps are served from a cache in the app's private Fonts directory, keyed by the
            // file name taken from the font's URL.
            case R.id.imgFonts:
                Fpos = position;

                try {
                    // Creates the cache directory the first time a font is chosen.
                    File Fdir = new File(getFilesDir().getAbsolutePath() + File.separator + "Fonts");
                    if (!Fdir.exists()) {
                        Fdir.mkdirs();
                    }

                    Log.e("pos", fontitems.get(position));
                    URL url = new URL(fontitems.get(position));
                    // Example: a URL whose path ends in ".../fonts/a.ttf?v=2" is cached as
                    // Fonts/a.ttf.
                    File file = new File(Fdir.getAbsolutePath() + File.separator + getFileNameFromUrl(url));

                    Tyfacename = file.getAbsolutePath();
                    Log.e(file.getAbsolutePath(), "");
                    // A cached file is loaded at once; otherwise it is downloaded, and
                    // onPostExecute applies it from Tyfacename.
                    if (file.exists()) {
                        face = Typeface.createFromFile(Tyfacename);
                        edit.setTypeface(face);
                    } else
                        new DownloadFileFromURL().execute(fontitems.get(position));

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Looks up all keys and gives each one the activity as its click handler, text size 18 and
     * black text; it needs the screen width first, because the row methods that follow size keys
     * from it.
     */
    private void setKeys() {
        mWindowWidth = getWindowManager().getDefaultDisplay().getWidth();
        mB = new KeyboardButton[32];
        mB[0] = (KeyboardButton) findViewById(R.id.xQ);
        mB[1] = (KeyboardButton) findViewById(R.id.xW);
        mB[2] = (KeyboardButton) findViewById(R.id.xE);
        mB[3] = (KeyboardButton) findViewById(R.id.xR);
        mB[4] = (KeyboardButton) findViewById(R.id.xT);
        mB[5] = (KeyboardButton) findViewById(R.id.xY);
        mB[6] = (KeyboardButton) findViewById(R.id.xU);
        mB[7] = (KeyboardButton) findViewById(R.id.xI);
        mB[8] = (KeyboardButton) findViewById(R.id.xO);
        mB[9] = (KeyboardButton) findViewById(R.id.xP);
        mB[10] = (KeyboardButton) findViewById(R.id.xA);
        mB[11] = (KeyboardButton) findViewById(R.id.xS);
        mB[12] = (KeyboardButton) findViewById(R.id.xD);
        mB[13] = (KeyboardButton) findViewById(R.id.xF);
        mB[14] = (KeyboardButton) findViewById(R.id.xG);
        mB[15] = (KeyboardButton) findViewById(R.id.xH);
        mB[16] = (KeyboardButton) findViewById(R.id.xJ);
        mB[17] = (KeyboardButton) findViewById(R.id.xK);
        mB[18] = (KeyboardButton) findViewById(R.id.xL);
        mB[19] = (KeyboardButton) findViewById(R.id.xS1);
        mB[20] = (KeyboardButton) findViewById(R.id.xS2);
        mB[21] = (KeyboardButton) findViewById(R.id.xZ);
        mB[22] = (KeyboardButton) findViewById(R.id.xX);
        mB[23] = (KeyboardButton) findViewById(R.id.xC);
        mB[24] = (KeyboardButton) findViewById(R.id.xV);
        mB[25] = (KeyboardButton) findViewById(R.id.xB);
        mB[26] = (KeyboardButton) findViewById(R.id.xN);
        mB[27] = (KeyboardButton) findViewById(R.id.xM);
        mB[28] = (KeyboardButton) findViewById(R.id.xS3);
        mB[29] = (KeyboardButton) findViewById(R.id.xS4);
        mB[30] = (KeyboardButton) findViewById(R.id.xS5);
        mB[31] = (KeyboardButton) findViewById(R.id.xS6);
        mBSpace = (KeyboardButton) findViewById(R.id.xSpace);
        mBdone = (KeyboardButton) findViewById(R.id.xDone);
        mBChange = (KeyboardButton) findViewById(R.id.xChange);
        mBack = (KeyboardButton) findViewById(R.id.xBack);
        mNum = (KeyboardButton) findViewById(R.id.xNum);
        xLanguage = findViewById(R.id.xLanguage);
        xLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseLanguage();
            }
        });
        // All 32 character keys go through onClick, which appends each key's tag.
        for (int i = 0; i < mB.length; i++) {
            mB[i].setOnClickListener(this);
            mB[i].setTextSize(18f);
            mB[i].setTextColor(getResources().getColor(R.color.black));
        }
        mBSpace.setOnClickListener(this);
        mBSpace.setTag(" ");
        mBSpace.setTextColor(getResources().getColor(R.color.black));
        mBSpace.setTextSize(18f);
        mBdone.setOnClickListener(this);
        mBdone.setTextColor(getResources().getColor(R.color.black));
        mBdone.setTextSize(18f);
        // Delete is driven by a RepeatListener given 400 and 100, whose callback calls isBack.
        // enableHindiKeyboard also sets the activity as its click listener, and both paths call
        // isBack.
        mBack.setOnTouchListener(new RepeatListener(400, 100, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBack(mBack);
            }
        }));
        mBack.setTextColor(getResources().getColor(R.color.black));
        mBack.setTextSize(18f);
        mBChange.setOnClickListener(this);
        mBChange.setTextColor(getResources().getColor(R.color.black));
        mBChange.setTextSize(18f);
        mNum.setOnClickListener(this);
        mNum.setTextColor(getResources().getColor(R.color.black));
        mNum.setTextSize(15f);
        xLanguage.setTextColor(getResources().getColor(R.color.black));
        xLanguage.setTextSize(18f);
    }

    /**
     * Sizes the first row's keys to one tenth of the screen width minus 10, at height 30.
     */
    private void setFrow() {
        // Example: a 1080 px wide screen gives w = 108 − 10 = 98.
        w = (mWindowWidth / 10) - 10;
        mB[16].setLayoutParams(w, 30);
        mB[22].setLayoutParams(w, 30);
        mB[4].setLayoutParams(w, 30);
        mB[17].setLayoutParams(w, 30);
        mB[19].setLayoutParams(w, 30);
        mB[24].setLayoutParams(w, 30);
        mB[8].setLayoutParams(w, 30);
        mB[14].setLayoutParams(w, 30);
        mB[15].setLayoutParams(w, 30);
    }

    private void setSrow() {
        w = (mWindowWidth / 10) - 10;
        mB[0].setLayoutParams(w, 30);
        mB[18].setLayoutParams(w, 30);
        mB[3].setLayoutParams(w, 30);
        mB[5].setLayoutParams(w, 30);
        mB[6].setLayoutParams(w, 30);
        mB[7].setLayoutParams(w, 30);
        mB[9].setLayoutParams(w, 30);
        mB[10].setLayoutParams(w, 30);
        mB[11].setLayoutParams(w, 30);
        mB[26].setLayoutParams(w, 30);
    }

    private void setTrow() {
        w = (mWindowWidth / 10) - 10;
        mB[25].setLayoutParams(w, 30);
        mB[23].setLayoutParams(w, 30);
        mB[2].setLayoutParams(w, 30);
        mB[21].setLayoutParams(w, 30);
        mB[1].setLayoutParams(w, 30);
        mB[13].setLayoutParams(w, 30);
        mB[12].setLayoutParams(w, 30);
        mB[20].setLayoutParams(w, 30);
        mB[28].setLayoutParams(w, 30);
        mBack.setLayoutParams(w, 30);
        mBChange.setLayoutParams(w, 30);
        mBChange.setText("⇧");
        mBack.setText("⌫");
    }

    private void setForow() {
        w = mWindowWidth / 10 - 10;
        // The space bar is four keys wide, e.g. 392 with w = 98. The number, language and done
        // keys are 10 wider than a letter key.
        mBSpace.setLayoutParams(w * 4, 30);
        mB[29].setLayoutParams(w, 30);
        mB[30].setLayoutParams(w, 30);
        mB[31].setLayoutParams(w, 30);
        mNum.setLayoutParams(w + 10, 30);
        xLanguage.setLayoutParams(w + 10, 30);
        mBdone.setLayoutParams(w + 10, 30);
        mBdone.setText("⌨⇩");
        mNum.setBackgroundResource(R.drawable.keypressall);
        mB[26].setLayoutParams(w, 30);
        mB[27].setLayoutParams(w, 30);
        mB[26].setBackgroundResource(R.drawable.keypressall);
        mB[27].setBackgroundResource(R.drawable.keypressall);
    }

    /**
     * Shows the default letter set on the keys; the matching tags must be set afterwards by
     * changeSmallTags.
     */
    private void changeSmallLetters() {
        mBChange.setVisibility(View.VISIBLE);
        for (int i = 0; i < sL.length; i++)
            mB[i].setText(sL[i]);
        // This display string is overwritten with "num" by changeSmallTags, which onClick tests.
        mNum.setTag("१२#");
    }

    /**
     * Sets each key's tag to its letter and marks the state as "lower", so the next tap on the
     * change key switches to the alternate set.
     */
    private void changeSmallTags() {
        for (int i = 0; i < sL.length; i++) {
            mB[i].setTag(sL[i]);
            mBChange.setTag("lower");
            mNum.setTag("num");
        }
    }

    /**
     * Shows the alternate letter set, marks the state as "upper", and restores the number key's
     * label after symbol mode.
     */
    private void changeCapitalLetters() {
        mBChange.setVisibility(View.VISIBLE);
        for (int i = 0; i < cL.length; i++) {
            mB[i].setText(cL[i]);
            mBChange.setTag("upper");
            mNum.setText("१२#");
        }
    }

    /**
     * Sets each key's tag to its alternate letter and puts the number key back to "num", so its
     * next tap opens the symbol set.
     */
    private void changeCapitalTags() {
        for (int i = 0; i < cL.length; i++) {
            mB[i].setTag(cL[i]);
            mNum.setTag("num");
        }
    }

    /**
     * Controls which keyboard is used: true uses the custom keys, false uses the system keyboard.
     * It is loaded from and saved to preferences.
     */
    boolean isHindiKeyboard = true;

    /**
     * Applies the keyboard mode chosen in isHindiKeyboard. Hindi mode wires the custom keys and
     * the edit field's touch, focus and click listeners to the activity; English mode removes the
     * edit field's listeners so a tap raises the system keyboard, and hides the custom keyboard.
     */
    public void enableHindiKeyboard() {
        if (isHindiKeyboard) {
            edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            hideKeyboard();
            try {
                for (int i = 0; i < mB.length; i++) {
                    mB[i].setOnClickListener(this);
                }
                mBSpace.setOnClickListener(this);
                mBdone.setOnClickListener(this);
                mBack.setOnClickListener(this);
                mBChange.setOnClickListener(this);
                mNum.setOnClickListener(this);

                // Touch on the edit field routes to onTouch, which consumes it and shows the
                // custom keyboard in place of the system one.
                edit.setOnTouchListener(this);
                edit.setOnFocusChangeListener(this);
                edit.setOnClickListener(this);
            } catch (Exception e) {
                Log.w(getClass().getName(), e.toString());
            }
        } else {
            edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            edit.setOnTouchListener(null);
            edit.setOnFocusChangeListener(null);
            edit.setOnClickListener(null);
            disableKeyboard();
            disableKeyboard();
        }
    }

    /**
     * Shows both custom keyboard layouts and records that they are visible in Key.
     */
    private void enableKeyboard() {
        Key = 1;
        mLayout.setVisibility(View.VISIBLE);
        mKLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Static and reliant on mLayout/mKLayout, so it can be called only after Initializations has
     * run.
     */
    public static void disableKeyboard() {
        Key = 0;
        mLayout.setVisibility(View.GONE);
        mKLayout.setVisibility(View.GONE);
    }

    private void hideDefaultKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Every key press vibrates for 100 ms. Then the change key toggles the letter set, done,
     * delete and the number key act as controls, and any other view appends its tag.
     */
    @Override
    public void onClick(View v) {

        vibe.vibrate(100);

        // mBChange's tag holds the current set: "upper" goes back to the default letters and
        // "lower" moves to the alternate letters.
        if (v == mBChange) {
            if (mBChange.getTag().equals(mUpper)) {
                changeSmallLetters();
                changeSmallTags();
            } else if (mBChange.getTag().equals(mLower)) {
                changeCapitalLetters();
                changeCapitalTags();
            }

        } else if (v == mBdone || v == mBack || v == mBChange || v == mNum) {
            if (v == mBdone)
                disableKeyboard();

            else if (v == mBack) {
                isBack(v);
            } else if (v == mNum) {
                // mNum's tag tells "num" (go to symbols) from "कख" (come back from symbols to the
                // alternate letter set). The change key is hidden while symbols are shown, since
                // those have no alternate.
                String chk = (String) mNum.getTag();
                if (chk.equals("num")) {
                    changeSyNuLetters();
                    changeSyNuTags();
                    mBChange.setVisibility(View.INVISIBLE);
                }
                if (chk.equals("कख")) {
                    changeCapitalLetters();
                    changeCapitalTags();
                }

            }

        } else {
            // Marks the field as being edited so that the first key press appends even before the
            // field has had focus.
            isEdit = true;
            addText(v);
        }
    }

    /**
     * Deletes the last UTF-16 unit of the text, whatever the cursor position, so a multi-unit key
     * such as "क्ष" takes three presses to remove.
     */
    private void isBack(View v) {
        if (isEdit) {
            vibe.vibrate(100);
            CharSequence text = edit.getText();
            if (text != null && text.length() > 0) {
                // Clearing and then appending the shortened text leaves the cursor at the end.
                edit.setText("");
                edit.append(text.subSequence(0, text.length() - 1));
            }
        }
    }


    /**
     * Appends the key's tag, not its label, at the end of the text; keys with no tag add nothing.
     */
    private void addText(View v) {
        if (isEdit) {
            String sText = (String) v.getTag();
            if (sText != null) {
                edit.append(sText);
            }
        }
    }

    /**
     * Shows digits and symbols, and relabels the number key so it now leads back to letters.
     */
    private void changeSyNuLetters() {
        for (int i = 0; i < nS.length; i++)
            mB[i].setText(nS[i]);
        mNum.setText("कख");
        mNum.setTextSize(15f);
    }

    private void changeSyNuTags() {
        for (int i = 0; i < nS.length; i++)
            mB[i].setTag(nS[i]);
        mNum.setTag("कख");
        mNum.setTextSize(15f);
    }


    /**
     * Opens a single-choice dialog preselected with the current mode. Picking an item switches the
     * mode at once and saves it.
     */
    public void chooseLanguage() {
        CharSequence[] items = {"English Keyboard", "हिंदी कीबोर्ड"};

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, R.style.MaterialThemeDialog);
        builder.setTitle("Select Keyboard");
        builder.setSingleChoiceItems(items, isHindiKeyboard ? 1 : 0, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                // Item 0 selects English and any other item selects Hindi.
                isHindiKeyboard = item != 0;
                enableHindiKeyboard();
                hideKeyboard();
                // Saves the choice under the same key that Initializations reads, so it is used
                // the next time the screen opens.
                settings.edit().putBoolean("eng_filipino_flag", isHindiKeyboard).commit();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Posts the font-list request when a network is available; the response is handled by
     * ResponseFontLoad, which fills the font row.
     */
    private void InternetInitFont() {
        try {
            if (Utils.isNetworkAvailable(FontText_Activity.this)) {
                // A dialog that is still showing means a request is in flight, so this tap
                // dismisses it and sends nothing.
                if (pd != null) {
                    pd.dismiss();
                    pd = null;
                } else {
                    pd = new ProgressDialog(FontText_Activity.this);
                    pd.setCancelable(false);
                    pd.setCanceledOnTouchOutside(false);
                    pd.setMessage("please wait!!");
                    pd.show();
                    pd.setProgress(0);
                    // The request is posted with zero delay, so it runs on the main thread after
                    // the current click handling returns; the client waits up to 60 seconds.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            AsyncHttpClient client = new AsyncHttpClient();
                            client.setTimeout(60 * 1000);
                            try {
                                URL url = new URL(MainUrl);
                                client.post(FontText_Activity.this, url.toString(), JSONParser.putParams(jsonstr, paramsfont), new ResponseFontLoad());
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                        }
                    }, 0);
                }
            } else {
                Toast.makeText(this, "No Internet Conection", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the text after the last '/' of the URL's path and query and drops anything from '?' or
     * '#' onward; e.g. "/f/a.ttf?v=2" gives "a.ttf".
     */
    public String getFileNameFromUrl(URL url) {
        String urlString = url.getFile();
        return urlString.substring(urlString.lastIndexOf('/') + 1).split("\\?")[0].split("#")[0];
    }

    /**
     * Turns the service's JSON reply into the font lists and the thumbnail adapter, and closes the
     * progress dialog when the request ends.
     */
    private class ResponseFontLoad extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);
            Log.e("len", "onSuccess" + response);
            if (response != null) {
                try {
                    if (response.length() > 0) {
                        // Expects an object whose "result" array holds entries with font_name,
                        // font_url and font_thumburl. A missing key throws, and the catch below
                        // closes the dialog.
                        JSONObject jsonobj = new JSONObject(response);
                        JSONArray jsonarray = jsonobj.getJSONArray("result");
                        // The lists are cleared before filling, so a repeated fetch replaces the
                        // old entries instead of appending to them.
                        fontThumbitems.clear();
                        fontitems.clear();
                        fontFileiname.clear();
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jObj = jsonarray.getJSONObject(i);
                            String font_name = jObj.getString("font_name");
                            String font_url = jObj.getString("font_url");
                            String font_thumburl = jObj.getString("font_thumburl");
                            fontitems.add(font_url);
                            fontFileiname.add(font_name);
                            fontThumbitems.add(font_thumburl);
                        }

                        // The dialog is closed before the adapter is attached; onFinish tries
                        // again, but pd is null by then.
                        if (pd != null) {
                            pd.dismiss();
                            pd = null;
                        }
                        FontsAdapter adap = new FontsAdapter(FontText_Activity.this, fontThumbitems);
                        adap.setonRecycleViewItemClickListnerFiles(FontText_Activity.this);
                        RecyclerFonts.setAdapter(adap);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (pd != null) {
                        pd.dismiss();
                    }
                }
            }
        }

        /**
         * Runs after success or failure and clears pd, so the next tap on the font button sends a
         * new request.
         */
        @Override
        public void onFinish() {
            super.onFinish();
            if (pd != null) {
                pd.dismiss();
                pd = null;

            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // Shows a generic error message after closing the dialog.
            super.onFailure(error, content);
            pd.dismiss();
            Toast.makeText(FontText_Activity.this, "Something went wrong! Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Speech text replaces the whole field and the cursor moves to its end; a cancelled
     * recognition leaves the text unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RESULT_SPEECH:
                if (resultCode == RESULT_OK) {
                    edit.setText(ResultText);
                    edit.setSelection(edit.getText().length());
                }
                break;
        }
    }

    /**
     * Downloads font files into the private Fonts directory behind a horizontal progress dialog,
     * then applies the last file as the current typeface.
     */
    class DownloadFileFromURL extends AsyncTask<String, Integer, String> {

        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(FontText_Activity.this);
            pDialog.setMessage("Downloading Fonts. Please wait...");

            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            long total = 0;
            // Reset on each run so that lengths from an earlier download do not carry over.
            lenghtOfFile = 0;
            InputStream input = null;
            OutputStream output = null;


            try {
                int lenththeard = 0;
                // First pass: sums Content-Length over all URLs for the progress total.
                // getContentLength returns -1 when it is unknown, which can leave the total at or
                // below zero and turn off progress updates.
                for (int i = 0; i < f_url.length; i++) {
                    try {
                        URL url = new URL(f_url[i]);
                        URLConnection conexion = url.openConnection();
                        conexion.connect();
                        lenththeard = conexion.getContentLength();
                        lenghtOfFile = lenththeard + lenghtOfFile;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                for (int i = 0; i < f_url.length; i++) {
                    URL url = new URL(f_url[i]);
                    URLConnection conexion = url.openConnection();
                    conexion.connect();
                    input = new BufferedInputStream(url.openStream(), 8192);
                    File Fdire = new File(getFilesDir().getAbsolutePath() + File.separator + "Fonts");
                    if (!Fdire.exists()) {
                        Fdire.mkdirs();
                    }
                    File file = new File(Fdire.getAbsolutePath() + File.separator + getFileNameFromUrl(url));
                    output = new FileOutputStream(file.getAbsolutePath());
                    // Records the path being written, so the cleanup can delete a partial file and
                    // onPostExecute can load the finished one.
                    Tyfacename = file.getAbsolutePath();
                    byte data[] = new byte[1024];
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // Percent of all bytes so far. For example, 50,000 of 200,000 bytes gives
                        // 25.
                        if (lenghtOfFile > 0)
                            publishProgress((int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);
                    }
                    output.flush();
                    output.close();
                    input.close();
                }
            } catch (Exception e) {
                // On any failure, the open streams are closed and the file recorded in Tyfacename
                // is deleted, so a partial font is not taken as cached on the next tap.
                Log.e("Error: ", "" + e.getMessage());
                try {
                    if (input != null) input.close();
                    if (output != null) output.close();
                } catch (IOException ignored) {
                }
                new File(Tyfacename).delete();
                // A non-null result tells onPostExecute the download failed.
                return e.toString();
            }

            return null;
        }

        protected void onProgressUpdate(Integer... progress) {
            pDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String error) {
            // Always dismisses the dialog first, then shows an error on failure or applies the
            // font on success.
            pDialog.dismiss();
            if (error != null) {
                Toast.makeText(FontText_Activity.this, "Something went wrong! Please try again later.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Loads the font just written and makes it the shared typeface used by the rest of the
            // screen.
            face = Typeface.createFromFile(Tyfacename);
            edit.setTypeface(face);
        }

    }


}
