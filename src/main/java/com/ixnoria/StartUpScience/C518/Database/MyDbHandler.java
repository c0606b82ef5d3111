/*
 * Keeps the app's learning content in a local SQLite file named RealEnglish.db: chapters, their
 * categories, navigation entries per category, and four question kinds (multiple choice,
 * true/false, fill-in and matching). Content enters through the insert methods, one model object
 * per row; the question inserts take the chapter and category ids as separate arguments. The get
 * methods read rows back filtered by those same ids and rebuild model lists by column position.
 * The delete methods clear rows by the same keys, so a chapter/category pair can be emptied and
 * refilled. Every insert and delete method opens the database, runs one statement and closes it
 * again.
 */
package com.ixnoria.StartUpScience.C518.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixnoria.StartUpScience.C518.Model_class.Chapter;
import com.ixnoria.StartUpScience.C518.Model_class.Fill_blankModel;
import com.ixnoria.StartUpScience.C518.Model_class.Maching_Model;
import com.ixnoria.StartUpScience.C518.Model_class.NavigationModel;
import com.ixnoria.StartUpScience.C518.Model_class.QuestionModeldata;
import com.ixnoria.StartUpScience.C518.Model_class.Section;
import com.ixnoria.StartUpScience.C518.Model_class.True_False_Model;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite matches column names without regard to case. The read methods, however, rely on the
 * column order fixed in onCreate rather than on these names, so reordering a CREATE TABLE shifts
 * every index read from that table.
 */
public class MyDbHandler extends SQLiteOpenHelper  {

    private Context context;
    /**
     * File name handed to SQLiteOpenHelper; a different name would make the helper create a fresh,
     * empty database under that name.
     */
    private static  String DATABASE_NAME="RealEnglish.db";
    /**
     * Schema version given to SQLiteOpenHelper; onUpgrade runs only when this is raised above the
     * version stored in an existing file.
     */
    private static  int version=1;
    /**
     * The navigation rows live in a table named dashboard.
     */
    private static  String Table_NAVIGATION="dashboard";
    private static  String Table_CHAPTER="chapter";
    /**
     * Column holding the question text in the mcq table.
     */
    private static  String QUEST="quest";
    private static  String Table_CATEGORY="category";
    private static  String Table_MCQ="mcq";
    private static  String Table_TNF="tnf";
    private static  String Table_FILL="fill";
    private static  String Table_MAT="mat";
    private static  String CHAP_NAME="chap_name";
    /**
     * Third column of the chapter table; no insert here fills it, so it stays NULL, and getChapter
     * does not read it.
     */
    private static  String CHAP_TITLE="chapT_name";
    private static  String CHAP_ID="chap_id";
    private static  String CAT_ID="cat_id";
    private static  String CAT_NAME="cat_name";
    private static  String TYPE="type";
    private static  String NAV_SUB="nav_sub";
    private static  String NAV_SER="nav_ser";

   private static  String MCQ_ID="m_id";

    private static  String OPT_A="opt_a";
    private static  String OPT_B="opt_b";
    private static  String OPT_C="opt_c";
    private static  String OPT_D="opt_d";
    /**
     * Answer column of the tnf table.
     */
    private static  String ANSWER="ans";
    //---------------For True Ans====================================-
    private static  String TNF_ID="t_id";
    /**
     * insetIntoTNF stores the question text itself in this column.
     */
    private static  String TQUEST_ID="q_id";

private static  String FILL_ID="f_id";
    /**
     * lq_id and rq_id hold the two question parts of a fill row, from getQpart1 and getQpart2.
     */
    private static  String LQ_ID="lq_id";
    private static  String RQ_ID="rq_id";
    private static  String FQ="fill_q";
    private static  String FU_ANS ="u_ans";
    private static  String FILL_Q2 ="fill_q2";
    /**
     * Same names as OPT_A to OPT_D; the fill table reuses the opt_a to opt_d column names of the
     * mcq table.
     */
    private static  String OPTI_A="opt_a";
    private static  String OPTI_B="opt_b";
    private static  String OPTI_C="opt_c";
    private static  String OPTI_D="opt_d";
    /**
     * Five columns, A to E, for each of four option groups prefixed l, r, a and u; getMatch reads
     * the twenty of them at positions 2 to 21.
     */
    private static  String LOPTA="lopta";
    private static  String LOPTB="loptb";
    private static  String LOPTC="loptc";
    private static  String LOPTD="loptd";
    private static  String LOPTE="lopte";
    private static  String ROPTA="ropta";
    private static  String ROPTB="roptb";
    private static  String ROPTC="roptc";
    private static  String ROPTD="roptd";
    private static  String ROPTE="ropte";
    private static  String AOPTA="aopta";
    private static  String AOPTB="aoptb";
    private static  String AOPTC="aoptc";
    private static  String AOPTD="aoptd";
    private static  String AOPTE="aopte";
    private static  String UOPTA="uopta";
    private static  String UOPTB="uoptb";
    private static  String UOPTC="uoptc";
    private static  String UOPTD="uoptd";
    private static  String UOPTE="uopte";

    /**
     * f_ans is the fill table's answer column, c_ans the mcq table's.
     */
    private static  String F_ANS="f_ans";
    private static  String C_ANS="c_ans";


    /**
     * Nothing is opened here: the file and its tables are made by onCreate on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public MyDbHandler(Context context) {
        super(context, DATABASE_NAME, null, version);
        Log.d("table", "=====created");

    }

    /**
     * Runs only when RealEnglish.db does not exist yet. Only chapter has a key. Every other table
     * stores its ids as unconstrained TEXT, so inserting the same item twice leaves two rows.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("table", "=====created");
        // chap_id is an INTEGER primary key. insetIntoChapter supplies it explicitly, and
        // AUTOINCREMENT picks a value only when none is given.
        String create_CHAPTER="CREATE TABLE "+Table_CHAPTER+"("+
                "chap_id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "chap_name TEXT,"+
                CHAP_TITLE+" TEXT)";

        // Order cat_id, chap_id, cat_name matches positions 0 to 2 in getSection.
        String create_CATEGOTY="CREATE TABLE "+Table_CATEGORY+"("+
                "cat_id TEXT,"+
                "chap_id TEXT,"+
                "cat_name TEXT)";

        // Order nav_ser, chap_id, nav_sub, cat_id, type matches positions 0 to 4 in getNav.
        String create_NAVIGATION="CREATE TABLE "+Table_NAVIGATION+"("+
                "nav_ser TEXT,"+
                "chap_id TEXT,"+
                "nav_sub TEXT,"+
                "cat_id TEXT,"+
                "type TEXT)";
        // Positions read by getQuestion: 0 m_id, 1 chap_id, 2 cat_id, 3 quest, 4 to 7 opt_a to
        // opt_d, 8 c_ans.
        String create_MCQ="CREATE TABLE "+Table_MCQ+"("+
                "m_id TEXT,"+
                "chap_id TEXT,"+
                "cat_id TEXT,"+
                "quest TEXT,"+
                "opt_a TEXT,"+
                "opt_b TEXT,"+
                "opt_c TEXT,"+
                "opt_d TEXT,"+
                "c_ans TEXT)";


        // Positions read by getTNF: 0 t_id, 1 chap_id, 2 cat_id, 3 q_id, 4 ans.
        String create_TNF="CREATE TABLE "+Table_TNF+"("+
                "t_id TEXT,"+
                "chap_id TEXT,"+
                "cat_id TEXT,"+
                "q_id TEXT,"+
                "ans TEXT)";

        // Positions read by getFill: 0 f_id, 1 chap_id, 2 cat_id, 3 lq_id, 4 rq_id, 5 to 8 opt_a
        // to opt_d, 9 f_ans, 10 fill_q, 11 fill_q2.
        String create_FILL="CREATE TABLE "+Table_FILL+"("+
                "f_id TEXT,"+
                "chap_id TEXT,"+
                "cat_id TEXT,"+
                "lq_id TEXT,"+
                "rq_id TEXT,"+
                "opt_a TEXT,"+
                "opt_b TEXT,"+
                "opt_c TEXT,"+
                "opt_d TEXT,"+
                "f_ans TEXT,"+
                "fill_q TEXT,"+
                "fill_q2 TEXT)";

        // chap_id and cat_id come first, followed by twenty option columns. A matching row has no
        // id of its own, so rows are told apart only by content.
        String create_MAT="CREATE TABLE "+Table_MAT+"("+
                "chap_id TEXT,"+
                "cat_id TEXT,"+
                "lopta TEXT,"+
                "loptb TEXT,"+
                "loptc TEXT,"+
                "loptd TEXT,"+
                "lopte TEXT,"+
                "ropta TEXT,"+
                "roptb TEXT,"+
                "roptc TEXT,"+
                "roptd TEXT,"+
                "ropte TEXT,"+

                "aopta TEXT,"+
                "aoptb TEXT,"+
                "aoptc TEXT,"+
                "aoptd TEXT,"+
                "aopte TEXT,"+

                "uopta TEXT,"+
                "uoptb TEXT,"+
                "uoptc TEXT,"+
                "uoptd TEXT,"+
                "uopte TEXT)";


        // SQLiteOpenHelper runs onCreate inside a transaction, so if any of these statements
        // throws, none of the tables is kept and the open fails.
        db.execSQL(create_CHAPTER);
        db.execSQL(create_CATEGOTY);
        db.execSQL(create_NAVIGATION);
        db.execSQL(create_MCQ);
        db.execSQL(create_TNF);
        db.execSQL(create_FILL);
        db.execSQL(create_MAT);


    }



    public void insetIntoChapter(Chapter chapter)
    {
        Log.e("chap data", "inserted===");
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();

        // A chap_id that is already stored breaks the primary key. SQLiteDatabase.insert then
        // returns -1 instead of throwing, and since that result is not read, the existing row
        // stays as it was.
        contentValues.put(CHAP_ID,chapter.getcId());
        contentValues.put(CHAP_NAME,chapter.getcName());
        db.insert(Table_CHAPTER,null,contentValues);

        // After close, the helper opens the file again on the next get...Database call.
        db.close();
    }

    public void insertIntoCategory(Section section)
    {
        Log.e("cat data", "inserted===");

        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        // Each call adds a row, even when the same cat_id and chap_id pair is already stored.
        contentValues.put(CAT_ID,section.getSectionId());

        // chap_id goes into a TEXT column, so getSection finds it only by the same text; for
        // example, "3" matches but "03" does not.
        contentValues.put(CHAP_ID,section.getChap_no());
        contentValues.put(CAT_NAME,section.getSectionName());
        db.insert(Table_CATEGORY,null,contentValues);
        db.close();
    }

    public void insertIntoNavigation(NavigationModel navigationModel)
    {
        Log.e("nav data", "inserted===");


        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        // The keys are upper case while the columns were created lower case. SQLite matches column
        // names case-insensitively, so NAV_SER fills nav_ser.
        contentValues.put("NAV_SER",navigationModel.getSeries());
        Log.e("nav data", "Series==="+navigationModel.getSeries());

        contentValues.put("CHAP_ID",navigationModel.getChap_id());
        contentValues.put("NAV_SUB",navigationModel.getSub());
        contentValues.put("CAT_ID",navigationModel.getCat_id());
        contentValues.put("TYPE",navigationModel.getType());
        db.insert(Table_NAVIGATION,null,contentValues);
        db.close();
    }
    public void insetIntoMcq(QuestionModeldata questionModeldata, String chap_id, String cat_id)
    {
        Log.e("mcq data", "inserted===");
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        // The chapter and category ids come from the arguments rather than from the model, so the
        // same question object can be filed under any pair.
        contentValues.put(MCQ_ID,questionModeldata.getQuestion_id());
        contentValues.put(CHAP_ID,chap_id);
        contentValues.put(CAT_ID,cat_id);
        contentValues.put(QUEST,questionModeldata.getQuestion());
        contentValues.put(OPT_A,questionModeldata.getOpta());
        contentValues.put(OPT_B,questionModeldata.getOptb());
        contentValues.put(OPT_C,questionModeldata.getOptc());
        contentValues.put(OPT_D,questionModeldata.getOptd());
        contentValues.put(C_ANS,questionModeldata.getQ_ans());
        db.insert(Table_MCQ,null,contentValues);
        db.close();
    }

    public void insetIntoTNF(True_False_Model true_false_model, String chap_id, String cat_id)
    {

        Log.e("TNF data", "inserted===");
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(TNF_ID,true_false_model.getId());
        contentValues.put(CHAP_ID,chap_id);
        contentValues.put(CAT_ID,cat_id);
        // The question text goes into q_id, and getTNF reads it back from position 3.
        contentValues.put(TQUEST_ID,true_false_model.getQuestion());
        contentValues.put(ANSWER,true_false_model.getAnswer());
        db.insert(Table_TNF,null,contentValues);
        db.close();

    }




    public void insetIntoFILL(Fill_blankModel fill_blankModel, String chap_id, String cat_id)
    {
        Log.e("FILL data", "inserted===");
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(FILL_ID,fill_blankModel.getId());
        contentValues.put(CHAP_ID,chap_id);
        contentValues.put(CAT_ID,cat_id);
        // Both question parts and the four options share the fill row with the ids passed in.
        contentValues.put(LQ_ID,fill_blankModel.getQpart1());
        contentValues.put(RQ_ID,fill_blankModel.getQpart2());
        contentValues.put(OPTI_A,fill_blankModel.getOptA());
        contentValues.put(OPTI_B,fill_blankModel.getOptB());
        contentValues.put(OPTI_C,fill_blankModel.getOptC());
        contentValues.put(OPTI_D,fill_blankModel.getOptD());
        contentValues.put(F_ANS,fill_blankModel.getAnswer());
        // fill_q takes getFill_Question and fill_q2 takes getQuetion; getFill returns them from
        // positions 10 and 11.
        contentValues.put(FQ,fill_blankModel.getFill_Question());
        contentValues.put(FILL_Q2,fill_blankModel.getQuetion());


        db.insert(Table_FILL,null,contentValues);
        db.close();

    }
    public void insetIntoMat(Maching_Model matching_model, String chap_id, String cat_id)
    {

        Log.e("Match data", "inserted===");
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        // Only chap_id and cat_id key a matching row; the model's content fills the other twenty
        // columns.
        contentValues.put(CHAP_ID,chap_id);
        contentValues.put(CAT_ID,cat_id);
        contentValues.put(LOPTA,matching_model.getLoptionA());
        contentValues.put(LOPTB,matching_model.getLoptionB());
        contentValues.put(LOPTC,matching_model.getLoptionC());
        contentValues.put(LOPTD,matching_model.getLoptionD());
        contentValues.put(LOPTE,matching_model.getLoptionE());

        contentValues.put(ROPTA,matching_model.getRoptionA());
        contentValues.put(ROPTB,matching_model.getRoptionB());
        contentValues.put(ROPTC,matching_model.getRoptionC());
        contentValues.put(ROPTD,matching_model.getRoptionD());
        contentValues.put(ROPTE,matching_model.getRoptionE());

        contentValues.put(AOPTA,matching_model.getAoptionA());
        contentValues.put(AOPTB,matching_model.getAoptionB());
        contentValues.put(AOPTC,matching_model.getAoptionC());
        contentValues.put(AOPTD,matching_model.getAoptionD());
        contentValues.put(AOPTE,matching_model.getAoptionE());

        contentValues.put(UOPTA,matching_model.getUoptionA());
        contentValues.put(UOPTB,matching_model.getUoptionB());
        contentValues.put(UOPTC,matching_model.getUoptionC());
        contentValues.put(UOPTD,matching_model.getUoptionD());
        contentValues.put(UOPTE,matching_model.getUoptionE());


        db.insert(Table_MAT,null,contentValues);
        db.close();

    }

    /**
     * Returns chapters in whatever order SQLite yields them, since there is no ORDER BY; an empty
     * table gives an empty list.
     */
    public List<Chapter> getChapter()
    {
        SQLiteDatabase db=this.getReadableDatabase();
        // An empty column array makes SQLiteDatabase.query select every column, so position 0 is
        // chap_id and position 1 is chap_name.
        Cursor cursor=db.query(Table_CHAPTER,new String[0],null,null,null,null,null);
        List<Chapter> arrayList=new ArrayList<>();
        // moveToFirst returns false on an empty result, so the do-while body runs only when at
        // least one row exists.
        if(cursor != null && cursor.getCount()>0 && cursor.moveToFirst()) {
            do {
                Chapter chapter = new Chapter();
                // getString on the INTEGER chap_id yields its decimal text; for example, 7 becomes
                // "7".
                chapter.setcId(cursor.getString(0));
                chapter.setcName(cursor.getString(1));
                arrayList.add(chapter);
            } while (cursor.moveToNext());
        }
        Log.e("curser_count", "" + cursor.getCount());
        cursor.close();
        return arrayList;
    }
    /**
     * Returns all categories of one chapter, including duplicates from repeated inserts.
     */
    public List<Section> getSection(String chap_id)
    {
        SQLiteDatabase db=this.getReadableDatabase();
       // The id is bound as a parameter rather than pasted into the SQL text.
       String query="select *  from "+ Table_CATEGORY+" where "+CHAP_ID+"=?";

        // String.valueOf turns a null chap_id into the text "null", so the query then matches only
        // rows holding that literal text, which normally gives an empty list.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(chap_id)});

        List<Section> arrayList=new ArrayList<>();
        if(cursor != null && cursor.getCount()>0 && cursor.moveToFirst()) {
            do {
                Section section = new Section();
                section.setSectionId(cursor.getString(0));
                section.setChap_no(cursor.getString(1));
                section.setSectionName(cursor.getString(2));
                arrayList.add(section);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }
    /**
     * Rows come back only for the exact chap_id and cat_id pair, each compared as text.
     */
    public List<NavigationModel> getNav(String chap_id, String cat_id)
    {
        Log.e("====T", "");
        SQLiteDatabase db=this.getReadableDatabase();
        String query="select *  from "+ Table_NAVIGATION+" where "+CHAP_ID+"=? and "+CAT_ID+"=?";

        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(chap_id), String.valueOf(cat_id)});

        List<NavigationModel> arrayList=new ArrayList<>();
        if(cursor != null && cursor.getCount()>0 && cursor.moveToFirst()) {
            do {
                NavigationModel navigationModel = new NavigationModel();
                navigationModel.setSeries(cursor.getString(0));
                navigationModel.setChap_id(cursor.getString(1));
                navigationModel.setSub(cursor.getString(2));
                navigationModel.setCat_id(cursor.getString(3));
                navigationModel.setType(cursor.getString(4));
                arrayList.add(navigationModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Returns the multiple-choice questions of one chapter/category pair, or an empty list when
     * none are stored.
     */
    public List<QuestionModeldata> getQuestion(String chap_id, String cat_id)
    {
        SQLiteDatabase db=this.getReadableDatabase();
        String query="select *  from "+ Table_MCQ+" where "+CHAP_ID+"=? and "+CAT_ID+"=?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(chap_id), String.valueOf(cat_id)});

        List<QuestionModeldata> arrayList=new ArrayList<>();
        if(cursor != null && cursor.getCount()>0 && cursor.moveToFirst()) {
            do {
                QuestionModeldata data = new QuestionModeldata();
                data.setQuestion_id(cursor.getString(0));
                // Positions 1 and 2 hold chap_id and cat_id, which equal the arguments, so they
                // are read without being stored on the model.
                cursor.getString(1);
                cursor.getString(2);
                data.setQuestion(cursor.getString(3));
                data.setOpta(cursor.getString(4));
                data.setOptb(cursor.getString(5));
                data.setOptc(cursor.getString(6));
                data.setOptd(cursor.getString(7));
                data.setQ_ans(cursor.getString(8));
                arrayList.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.e("Arrr", "==="+arrayList.size());
        return arrayList;
    }

    /**
     * Returns the true/false items of one chapter/category pair, logging each column of each row
     * as it goes.
     */
    public List<True_False_Model> getTNF(String chap_id, String cat_id)
    {
        Log.e("chap_id", "==="+chap_id);
        Log.e("cat_id", "==="+cat_id);
        SQLiteDatabase db=this.getReadableDatabase();
        String query="select *  from "+ Table_TNF+" where "+CHAP_ID+"=? and "+CAT_ID+"=?  ";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(chap_id), String.valueOf(cat_id)});
        List<True_False_Model> arrayList=new ArrayList<>();
        if(cursor != null && cursor.getCount()>0 && cursor.moveToFirst()) {
            do {
                True_False_Model tnf = new True_False_Model();
                tnf.setId(cursor.getString(0));
                Log.e("chap_id", "==="+cursor.getString(0));

                cursor.getString(1);
                Log.e("chap_id", "==="+cursor.getString(1));

                cursor.getString(2);
                Log.e("chap_id", "==="+cursor.getString(2));

                // q_id holds the question text, so position 3 goes to setQuestion.
                tnf.setQuestion(cursor.getString(3));
                Log.e("chap_id", "==="+cursor.getString(3));

                // ans at position 4 is returned as stored text, with no conversion to a boolean.
                tnf.setAnswer(cursor.getString(4));
                Log.e("chap_id", "==="+cursor.getString(4));

                arrayList.add(tnf);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.e("Arrr", "==="+arrayList.size());
        return arrayList;
    }

    /**
     * Returns the fill-in items of one chapter/category pair.
     */
    public List<Fill_blankModel> getFill(String chap_id, String cat_id)
    {
        SQLiteDatabase db=this.getReadableDatabase();
        String query="select *  from "+ Table_FILL+" where "+CHAP_ID+"=? and "+CAT_ID+"=?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(chap_id), String.valueOf(cat_id)});
        List<Fill_blankModel> arrayList=new ArrayList<>();
        if(cursor != null && cursor.getCount()>0 && cursor.moveToFirst()) {
            do {
                Fill_blankModel data = new Fill_blankModel();
                // f_id at position 0 and both ids are read but not set, so each returned item
                // carries only what the setters below give it.
                cursor.getString(0);
                cursor.getString(1);
                cursor.getString(2);
                data.setQpart1(cursor.getString(3));
                data.setQpart2(cursor.getString(4));
                data.setOptA(cursor.getString(5));
                data.setOptB(cursor.getString(6));
                data.setOptC(cursor.getString(7));
                data.setOptD(cursor.getString(8));
                data.setAnswer(cursor.getString(9));
                data.setFill_Question(cursor.getString(10));
                data.setQuetion(cursor.getString(11));
                arrayList.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.e("Arrr", "==="+arrayList.size());
        return arrayList;
    }

    /**
     * Returns the matching items of one chapter/category pair; each row becomes one model with
     * twenty options.
     */
    public List<Maching_Model> getMatch(String chap_id, String cat_id)
    {
        SQLiteDatabase db=this.getReadableDatabase();
        String query="select *  from "+ Table_MAT+" where "+CHAP_ID+"=? and "+CAT_ID+"=?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(chap_id), String.valueOf(cat_id)});
        List<Maching_Model> arrayList=new ArrayList<>();
        if(cursor != null && cursor.getCount()>0 && cursor.moveToFirst()) {
            do {
                Maching_Model data = new Maching_Model();
                cursor.getString(0);
                cursor.getString(1);
                // The groups follow each other in fives: L at 2 to 6, R at 7 to 11, A at 12 to 16,
                // U at 17 to 21. For example, setAoptionC reads 12 + 2 = 14.
                data.setLoptionA(cursor.getString(2));
                data.setLoptionB(cursor.getString(3));
                data.setLoptionC(cursor.getString(4));
                data.setLoptionD(cursor.getString(5));
                data.setLoptionE(cursor.getString(6));
                data.setRoptionA(cursor.getString(7));
                data.setRoptionB(cursor.getString(8));
                data.setRoptionC(cursor.getString(9));
                data.setRoptionD(cursor.getString(10));
                data.setRoptionE(cursor.getString(11));
                data.setAoptionA(cursor.getString(12));
                data.setAoptionB(cursor.getString(13));
                data.setAoptionC(cursor.getString(14));
                data.setAoptionD(cursor.getString(15));
                data.setAoptionE(cursor.getString(16));
                data.setUoptionA(cursor.getString(17));
                data.setUoptionB(cursor.getString(18));
                data.setUoptionC(cursor.getString(19));
                data.setUoptionD(cursor.getString(20));
                data.setUoptionE(cursor.getString(21));
                arrayList.add(data);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Log.e("Arrr", "==="+arrayList.size());
        return arrayList;
    }

    /**
     * Empties the whole chapter table. Categories, navigation and question rows stay, since no
     * foreign keys link the tables.
     */
    public void delete_chap()
    {
        Log.e("inside delete====", "");
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ Table_CHAPTER);
        db.close();
    }
    /**
     * Removes every category of one chapter. A null chap binds NULL, and chap_id = NULL matches no
     * row, so nothing is deleted.
     */
    public void delete_category(String chap)
    {
        Log.e("inside delete====", "");
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ Table_CATEGORY+" where "+CHAP_ID+"=?", new Object[]{chap});
        db.close();
    }
    /**
     * Removes the navigation entries of one chapter/category pair; both ids must match exactly as
     * text.
     */
    public void delete_nav(String chap_id,String cat_id)
    {
        Log.e("inside delete====", "");
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ Table_NAVIGATION+" where "+CHAP_ID+"=? and "+CAT_ID+"=?", new Object[]{chap_id, cat_id});
        db.close();
    }
    /**
     * Removes all mcq rows for the pair, including any duplicates left by repeated insetIntoMcq
     * calls.
     */
    public void delete_mcq(String chap_id,String cat_id)
    {
        Log.e("inside delete====", "");
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ Table_MCQ+" where "+CHAP_ID+"=? and "+CAT_ID+"=?", new Object[]{chap_id, cat_id});
        db.close();
    }
    /**
     * Clears the true/false items of the pair, after which insetIntoTNF can refill it without
     * duplicates.
     */
    public void delete_tnf(String chap_id,String cat_id)
    {
        Log.e("inside delete====", "");
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ Table_TNF+" where "+CHAP_ID+"=? and "+CAT_ID+"=?", new Object[]{chap_id, cat_id});
        db.close();
    }
    /**
     * Clears the fill-in items of the pair.
     */
    public void delete_fill(String chap_id,String cat_id)
    {

        Log.e("inside delete====", "");
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ Table_FILL+" where "+CHAP_ID+"=? and "+CAT_ID+"=?", new Object[]{chap_id, cat_id});
        db.close();
    }

    /**
     * Matching rows have no id, so the chapter/category pair is the smallest unit this class can
     * delete.
     */
    public void delete_mat(String chap_id,String cat_id)
    {

        Log.e("inside delete====", "");
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("delete from "+ Table_MAT+" where "+CHAP_ID+"=? and "+CAT_ID+"=?", new Object[]{chap_id, cat_id});
        db.close();
    }

    /**
     * onCreate runs only for a new file, so schema changes there do not reach an existing
     * RealEnglish.db. Raising version calls this method, which leaves the tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
