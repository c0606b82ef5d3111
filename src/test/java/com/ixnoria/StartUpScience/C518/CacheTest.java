/*
 * Checks that MyDbHandler, built on the Robolectric application, returns model objects field for
 * field as they were inserted, and that its deletes remove only the rows they are keyed to. The
 * first test covers chapters and their sections, keyed by chapter number. The second uses writeAll
 * to write one navigation, multiple-choice, true/false, fill-in and matching row under chapter 1
 * for each of categories 1 and 2. It then deletes category 1 and checks that category 2 keeps all
 * five rows. The exact sizes asserted expect the tables to start each test empty.
 */
package com.ixnoria.StartUpScience.C518;

import com.ixnoria.StartUpScience.C518.Database.MyDbHandler;
import com.ixnoria.StartUpScience.C518.Model_class.Chapter;
import com.ixnoria.StartUpScience.C518.Model_class.Fill_blankModel;
import com.ixnoria.StartUpScience.C518.Model_class.Maching_Model;
import com.ixnoria.StartUpScience.C518.Model_class.NavigationModel;
import com.ixnoria.StartUpScience.C518.Model_class.QuestionModeldata;
import com.ixnoria.StartUpScience.C518.Model_class.Section;
import com.ixnoria.StartUpScience.C518.Model_class.True_False_Model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The local cache gives back what was written, and its deletes remove only their rows. */
@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own handler on that
     * test's application.
     */
    private final MyDbHandler db = new MyDbHandler(RuntimeEnvironment.getApplication());
    /**
     * GROUPS × LETTERS gives the 4 × 5 = 20 option names of Maching_Model, which writeAll sets and
     * the second test reads back by reflection instead of through twenty explicit calls.
     */
    private static final String[] GROUPS = {"L", "R", "A", "U"}, LETTERS = {"A", "B", "C", "D", "E"};

    /**
     * Fills only the three fields that the first test reads back through getSection.
     */
    private static Section section(String id, String chap, String name) {
        Section s = new Section();
        s.setSectionId(id);
        s.setChap_no(chap);
        s.setSectionName(name);
        return s;
    }

    @Test
    public void chaptersAndCategoriesReadBackAndDeleteByChapter() {
        Chapter chapter = new Chapter();
        chapter.setcId("7");
        chapter.setcName("Plants");
        db.insetIntoChapter(chapter);
        db.insertIntoCategory(section("11", "7", "Roots"));
        // Section 12 belongs to chapter 8, so it must survive delete_category("7") below; this
        // shows that the delete is keyed by chapter number, not by section id.
        db.insertIntoCategory(section("12", "8", "Leaves"));

        List<Chapter> chapters = db.getChapter();
        assertEquals(1, chapters.size());
        assertEquals("7", chapters.get(0).getcId());
        assertEquals("Plants", chapters.get(0).getcName());
        List<Section> sections = db.getSection("7");
        assertEquals(1, sections.size());
        assertEquals("11", sections.get(0).getSectionId());
        assertEquals("7", sections.get(0).getChap_no());
        assertEquals("Roots", sections.get(0).getSectionName());

        // Removes chapter 7's section, "Roots", and leaves chapter 8's "Leaves" readable.
        db.delete_category("7");
        assertTrue(db.getSection("7").isEmpty());
        assertEquals("Leaves", db.getSection("8").get(0).getSectionName());
        // Takes no key and is expected to empty the chapter table.
        db.delete_chap();
        assertTrue(db.getChapter().isEmpty());
    }

    /** Writes one row of each kind under (1, cat), so the deletes of (1, 1) can be seen to spare (1, 2). */
    private void writeAll(String cat) throws Exception {
        // The five navigation fields are read back joined with "|", so for cat "1" they must come
        // out as "18|1|3|1|mcq".
        NavigationModel nav = new NavigationModel();
        nav.setSeries("18");
        nav.setChap_id("1");
        nav.setSub("3");
        nav.setCat_id(cat);
        nav.setType("mcq");
        db.insertIntoNavigation(nav);

        QuestionModeldata q = new QuestionModeldata();
        q.setQuestion_id("m5");
        q.setQuestion("Which part drinks water?");
        q.setOpta("Root");
        q.setOptb("Leaf");
        q.setOptc("Stem");
        q.setOptd("Flower");
        q.setQ_ans("Root");
        // The chapter and category go in as separate arguments, apart from the model, and
        // getQuestion("1", cat) finds the row by those two keys.
        db.insetIntoMcq(q, "1", cat);

        db.insetIntoTNF(new True_False_Model("Plants need light", "true", "t6"), "1", cat);

        db.insetIntoFILL(new Fill_blankModel("Leaves are", "in colour", "green", "blue", "red", "pink",
                "green", "f7", "Leaves are ___ in colour", "fill question"), "1", cat);

        Maching_Model m = new Maching_Model();
        // Each setter is looked up by name, e.g. "set" + "R" + "option" + "C", and is given its
        // own name's tail, "RC". All twenty fields therefore differ, and a swapped column shows up
        // on read-back.
        for (String g : GROUPS)
            for (String x : LETTERS)
                Maching_Model.class.getMethod("set" + g + "option" + x, String.class).invoke(m, g + x);
        db.insetIntoMat(m, "1", cat);
    }

    @Test
    public void questionTablesReadBackFieldForFieldAndDeleteByChapterAndCategory() throws Exception {
        // Two sets of rows that differ only in category give every delete a neighbour it must
        // leave alone.
        writeAll("1");
        writeAll("2");

        // Joining the fields into one string checks all five in a single assert and shows every
        // value if it fails.
        NavigationModel nav = db.getNav("1", "1").get(0);
        assertEquals("18|1|3|1|mcq", nav.getSeries() + "|" + nav.getChap_id() + "|" + nav.getSub() + "|"
                + nav.getCat_id() + "|" + nav.getType());

        List<QuestionModeldata> mcq = db.getQuestion("1", "1");
        assertEquals(1, mcq.size());
        QuestionModeldata q = mcq.get(0);
        assertEquals("m5", q.getQuestion_id());
        assertEquals("Which part drinks water?|Root|Leaf|Stem|Flower|Root", q.getQuestion() + "|" + q.getOpta()
                + "|" + q.getOptb() + "|" + q.getOptc() + "|" + q.getOptd() + "|" + q.getQ_ans());

        True_False_Model t = db.getTNF("1", "1").get(0);
        assertEquals("t6|Plants need light|true", t.getId() + "|" + t.getQuestion() + "|" + t.getAnswer());

        Fill_blankModel f = db.getFill("1", "1").get(0);
        assertEquals("green", f.getAnswer());
        assertEquals("fill question", f.getFill_Question());
        assertEquals("Leaves are ___ in colour", f.getQuetion());
        // Expected to read back as "no" even though writeAll passes no such value.
        assertEquals("no", f.getUserAns());
        assertEquals("Leaves are|in colour|green|blue|red|pink", f.getQpart1() + "|" + f.getQpart2() + "|"
                + f.getOptA() + "|" + f.getOptB() + "|" + f.getOptC() + "|" + f.getOptD());

        Maching_Model m = db.getMatch("1", "1").get(0);
        // Each getter is reached by the same name pattern as its setter, so "get" + "A" + "option"
        // + "E" must return "AE".
        for (String g : GROUPS)
            for (String x : LETTERS)
                assertEquals(g + x, Maching_Model.class.getMethod("get" + g + "option" + x).invoke(m));

        // All five deletes are keyed by chapter "1" and category "1".
        db.delete_nav("1", "1");
        db.delete_mcq("1", "1");
        db.delete_tnf("1", "1");
        db.delete_fill("1", "1");
        db.delete_mat("1", "1");
        // The counts are joined into one string so a failure shows all five at once; for example,
        // "0 0 1 0 0" would point at the true/false table.
        assertEquals("0 0 0 0 0", db.getNav("1", "1").size() + " " + db.getQuestion("1", "1").size() + " "
                + db.getTNF("1", "1").size() + " " + db.getFill("1", "1").size() + " " + db.getMatch("1", "1").size());
        // Category 2 keeps exactly one row in every table.
        assertEquals("1 1 1 1 1", db.getNav("1", "2").size() + " " + db.getQuestion("1", "2").size() + " "
                + db.getTNF("1", "2").size() + " " + db.getFill("1", "2").size() + " " + db.getMatch("1", "2").size());
    }
}
