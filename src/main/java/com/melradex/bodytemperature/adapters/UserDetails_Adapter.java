/*
 * Shows each body-temperature record in a list row, colours the row by its stored stage label, and
 * gives every row an edit action and a delete action that write straight to the brandish_users
 * table. Editing opens a dialog with weight and temperature seek bars, then saves them with a
 * stage worked out again from the temperature. Deleting asks for confirmation first. After either
 * write, reloadRecordsFromDatabase clears and refills the list the adapter was built with, newest
 * id first, and asks the list to redraw.
 */
package com.melradex.bodytemperature.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.melradex.bodytemperature.R;
import com.melradex.bodytemperature.db.BodyTemperatureAppDB;
import com.xw.repo.BubbleSeekBar;

import java.util.List;

public class UserDetails_Adapter extends ArrayAdapter<BodyTemperatureAppDB> {


    /**
     * Context used to inflate layouts, read colours and build the dialogs.
     */
    Context mCtx;
    int listLayoutRes;
    /**
     * The same list object passed to super, so the adapter's count and items follow it. Because it
     * is that object, the caller's list is cleared and refilled whenever a reload runs.
     */
    List<BodyTemperatureAppDB> recordList;
    SQLiteDatabase mDatabase;
    /**
     * These are reassigned each time updateRecord opens a dialog, so they point at the latest
     * dialog's views; the save handler reads the weight from SelectWeight.
     */
    TextView SelectWeight, SelectBodyTemp;


    /* ---------- Assigning Values to the List, Layout and DB ----------*/

    public UserDetails_Adapter(Context mCtx, int listLayoutRes, List<BodyTemperatureAppDB> recordList, SQLiteDatabase mDatabase) {
        super(mCtx, listLayoutRes, recordList);

        this.mCtx = mCtx;
        this.listLayoutRes = listLayoutRes;
        this.recordList = recordList;
        this.mDatabase = mDatabase;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {


        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // A new row is inflated for every position and convertView is ignored, so no colours or
        // listeners from an earlier row carry over.
        View view = inflater.inflate(listLayoutRes, null);

        // position indexes recordList, whose size is the count ArrayAdapter reports.
        BodyTemperatureAppDB record = recordList.get(position);

        //Textview Variables
        TextView DBTvName = view.findViewById(R.id.dbname);
        TextView DBTvAge = view.findViewById(R.id.dbage);
        TextView DBTvWeight = view.findViewById(R.id.dbweight);
        TextView DBTvBodyTemp = view.findViewById(R.id.dbbodytempvalue);
        TextView DBTvDate = view.findViewById(R.id.dbdate);
        TextView DBTvTime = view.findViewById(R.id.dbtime);
        TextView DBTvStage = view.findViewById(R.id.stagename);
        ImageView Thermometer = view.findViewById(R.id.thermometer);
        TextView editInfo = view.findViewById(R.id.editinfo);
        TextView deleteInfo = view.findViewById(R.id.deleteinfo);
        RelativeLayout bg_color = view.findViewById(R.id.bg_color);

        //displaying the values
        DBTvName.setText(record.getName());
        DBTvAge.setText(record.getAge());
        DBTvWeight.setText(record.getWeight());
        DBTvDate.setText(record.getDate());
        DBTvTime.setText(record.getTime());
        // The stored temperature is plain number text such as "98"; the Fahrenheit sign is added
        // only for display.
        DBTvBodyTemp.setText(record.getBodytemp() + "℉");

        // These labels must match exactly the stage strings written by the save handler in
        // updateRecord. Any other value only turns the temperature text white, and the icon,
        // stage text and background keep their layout defaults.
        if (record.getStage().equals("Hypothermia")) {

            // getStage must not return null, because equals is called on it in each branch.
            DBTvBodyTemp.setTextColor(mCtx.getResources().getColor(R.color.blue));
            Thermometer.setImageResource(R.drawable.melradex_bodytemperatureapp_ic_temperaturemeter_blue);
            DBTvStage.setText(record.getStage());
            DBTvStage.setTextColor(mCtx.getResources().getColor(R.color.blue));
            bg_color.setBackgroundColor(mCtx.getResources().getColor(R.color.blue));

        } else if (record.getStage().equals("Normal")) {

            DBTvBodyTemp.setTextColor(mCtx.getResources().getColor(R.color.green));
            Thermometer.setImageResource(R.drawable.melradex_bodytemperatureapp_ic_temperaturemeter_green);
            DBTvStage.setText(record.getStage());
            DBTvStage.setTextColor(mCtx.getResources().getColor(R.color.green));
            bg_color.setBackgroundColor(mCtx.getResources().getColor(R.color.green));


        } else if (record.getStage().equals("Fever")) {

            DBTvBodyTemp.setTextColor(mCtx.getResources().getColor(R.color.fever));
            Thermometer.setImageResource(R.drawable.melradex_bodytemperatureapp_ic_temperaturemeter_fever);
            DBTvStage.setText(record.getStage());
            DBTvStage.setTextColor(mCtx.getResources().getColor(R.color.fever));
            bg_color.setBackgroundColor(mCtx.getResources().getColor(R.color.fever));


        } else if (record.getStage().equals("Hyperthermia")) {

            DBTvBodyTemp.setTextColor(mCtx.getResources().getColor(R.color.stage1));
            Thermometer.setImageResource(R.drawable.melradex_bodytemperatureapp_ic_temperaturemeter_stage1);
            DBTvStage.setText(record.getStage());
            DBTvStage.setTextColor(mCtx.getResources().getColor(R.color.stage1));
            bg_color.setBackgroundColor(mCtx.getResources().getColor(R.color.stage1));


        } else if (record.getStage().equals("Hyperpyrexia")) {

            DBTvBodyTemp.setTextColor(mCtx.getResources().getColor(R.color.stage2));
            Thermometer.setImageResource(R.drawable.melradex_bodytemperatureapp_ic_temperaturemeter_stage2);
            DBTvStage.setText(record.getStage());
            DBTvStage.setTextColor(mCtx.getResources().getColor(R.color.stage2));
            bg_color.setBackgroundColor(mCtx.getResources().getColor(R.color.stage2));

        } else {
            DBTvBodyTemp.setTextColor(mCtx.getResources().getColor(R.color.white));
        }

        //Edit the details code goes here


        editInfo.setOnClickListener(v -> updateRecord(record));

        //Delete the details code goes here


        deleteInfo.setOnClickListener(v -> {

            // Confirmation comes first; nothing is deleted until Yes is pressed.
            AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
            builder.setTitle("Are you sure?");
            builder.setPositiveButton("Yes", (dialog, which) -> {
                String sql = "DELETE FROM brandish_users WHERE id = ?";
                // The id is passed as a bound argument instead of being joined into the SQL text.
                mDatabase.execSQL(sql, new Integer[]{record.getId()});
                // Refills recordList from the table so the deleted row disappears from the list.
                reloadRecordsFromDatabase();
                notifyDataSetChanged();
            });

            // Cancel does nothing; the dialog closes on its own.
            builder.setNegativeButton("Cancel", (dialog, which) -> {
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        });

        return view;
    }


    /* ---------- Update the Record details ----------*/

    private void updateRecord(final BodyTemperatureAppDB record) {

        // The dialog is built from the user_update_details layout and starts from the record's
        // stored values. Moving the bars updates the text views, and Save writes to the row whose
        // id matches the record.
        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
        LayoutInflater inflater = LayoutInflater.from(mCtx);

        @SuppressLint("InflateParams") final View view = inflater.inflate(R.layout.user_update_details, null);
        builder.setView(view);

        //Weight and Body Temperature seek bars
        final BubbleSeekBar seekUserWeight = view.findViewById(R.id.UserWeight);
        final BubbleSeekBar seekUserBodyTemp = view.findViewById(R.id.UserBodyTemp);


        //Variables Initialisation and Assigning Values Weight
        SelectWeight = view.findViewById(R.id.weight);
        SelectBodyTemp = view.findViewById(R.id.bodytemp);


        //Seek Bar Values
        float getWeight = Float.parseFloat(record.getWeight());
        // Both stored strings must parse as floats, for example "98" gives 98.0f. Text that is not
        // a number throws NumberFormatException before the dialog appears.
        float getBodyTemp = Float.parseFloat(record.getBodytemp());

        seekUserWeight.setProgress(getWeight);
        seekUserBodyTemp.setProgress(getBodyTemp);

        //Displaying the values
        SelectWeight.setText(record.getWeight());
        // The stored text is shown unchanged until a bar is moved.
        SelectBodyTemp.setText(record.getBodytemp());


        seekUserWeight.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // Shows the whole-number progress, so a stored "70.5" is shown as "70" once the
                // bar moves. Save reads this text, so if the bar is never touched the stored
                // weight text is saved as it was.
                SelectWeight.setText(String.valueOf(progress));

            }
        });

        //Android Library Bubble BodyTemp SeekBar

        seekUserBodyTemp.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // These bands match the stage thresholds in the save handler, so the colour seen
                // while dragging matches the stage that will be saved. For example, 100 falls in
                // 99 to 101 and gets the fever colour.
                int color = 0;

                if (progress <= 95) {
                    color = ContextCompat.getColor(mCtx, R.color.blue);
                    SelectBodyTemp.setText(String.valueOf(progress));
                } else if (progress >= 96 && progress <= 98) {
                    color = ContextCompat.getColor(mCtx, R.color.green);
                    SelectBodyTemp.setText(String.valueOf(progress));
                } else if (progress >= 99 && progress <= 101) {
                    color = ContextCompat.getColor(mCtx, R.color.fever);
                    SelectBodyTemp.setText(String.valueOf(progress));
                } else if (progress >= 102 && progress <= 104) {
                    color = ContextCompat.getColor(mCtx, R.color.stage1);
                    SelectBodyTemp.setText(String.valueOf(progress));
                } else if (progress >= 105) {
                    color = ContextCompat.getColor(mCtx, R.color.stage2);
                    SelectBodyTemp.setText(String.valueOf(progress));
                } else {
                    color = ContextCompat.getColor(mCtx, R.color.white);
                    SelectBodyTemp.setText(String.valueOf(progress));
                }

                // The track, thumb and bubble all get the same band colour.
                bubbleSeekBar.setSecondTrackColor(color);
                bubbleSeekBar.setThumbColor(color);
                bubbleSeekBar.setBubbleColor(color);
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.show();
        // The Save button lives in the inflated view, so its listener can be attached after the
        // dialog is shown.
        view.findViewById(R.id.SaveBodyTempDetails).setOnClickListener(v -> {


            // The weight comes from the text view, not from the seek bar's progress.
            String weight = SelectWeight.getText().toString();

            //Body Temperature Range and Stage
            int bodyTempValue = seekUserBodyTemp.getProgress();

            // Examples: 95 or lower gives Hypothermia, 97 gives Normal and 103 gives Hyperthermia.
            // Every integer falls in one of the five ranges below.
            String stage = "Nil";

            if (bodyTempValue <= 95) {
                stage = "Hypothermia";
            } else if (bodyTempValue >= 96 && bodyTempValue <= 98) {
                stage = "Normal";
            } else if (bodyTempValue >= 99 && bodyTempValue <= 101) {
                stage = "Fever";
            } else if (bodyTempValue >= 102 && bodyTempValue <= 104) {
                stage = "Hyperthermia";
            } else if (bodyTempValue >= 105) {
                stage = "Hyperpyrexia";
            }


            // getProgress returns an int, so the temperature is saved as a whole number such as
            // "99".
            String BodyTemp = String.valueOf(seekUserBodyTemp.getProgress());

            String sql = "UPDATE brandish_users \nSET weight = ?, \nbodytemp = ? ,\nstage = ? \nWHERE id = ?;\n";
            // All four values are bound as strings, including the id in its text form.
            mDatabase.execSQL(sql, new String[]{weight, BodyTemp, stage, String.valueOf(record.getId())});

            Toast.makeText(mCtx, "Body Temperature Values are details are updated", Toast.LENGTH_SHORT).show();
            // Reloads before dismissing so the list behind the dialog already shows the new
            // values.
            reloadRecordsFromDatabase();
            notifyDataSetChanged();
            dialog.dismiss();

        });
    }


    /* ---------- Reload the record list from the database and update the list ----------*/


    private void reloadRecordsFromDatabase() {


        // Uses SELECT *, so the column indexes read below depend on the table's column order;
        // order by id desc puts the newest rows first.
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM brandish_users order by id desc ", null);
        // The list is cleared before the query is read; if the table is empty, moveToFirst returns
        // false and the list stays empty.
        recordList.clear();
        if (cursor.moveToFirst()) {
            do {

                // Index 0 is read as the integer id and indexes 1 to 7 as strings, passed in the
                // same order the constructor expects.
                recordList.add(new BodyTemperatureAppDB(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(6),
                        cursor.getString(7)
                ));
            } while (cursor.moveToNext());
        }
        // Closes the cursor once every row has been copied into BodyTemperatureAppDB objects.
        cursor.close();
        // Tells the list view that recordList changed, so it redraws from the refilled contents.
        notifyDataSetChanged();
    }

}
