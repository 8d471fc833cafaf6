/*
 * Builds and fills the SQLite table that supplies the phrases. SQLiteOpenHelper calls onCreate the
 * first time the database file is opened. onCreate creates the iloveyou table from the createTable
 * statement and inserts one row per phrase, each holding an id, the phrase and the name of its
 * language in Spanish. When a caller passes a higher version number than the one stored in the
 * file, the helper calls onUpgrade instead, which drops the table and runs the same createTable
 * statement again. MainFragment opens it with the name iloveyou.db and version 1, then reads one
 * row by a random id.
 */
package net.selvetra.iloveyou.bd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The class keeps no state besides the CREATE statement, so an instance can be built for a single
 * query and then discarded, as MainFragment does. All schema work happens in the two callbacks
 * below.
 */
public class SQLiteHelper extends SQLiteOpenHelper {

    /**
     * Other code relies on this column order. The INSERT statements give values without a column
     * list, so they fill id, msg and language in that order. MainFragment selects with SELECT *
     * and reads column 1 as the phrase and column 2 as the language, so reordering the columns
     * here breaks both. SQLite does not enforce varchar lengths, so 50 and 100 do not limit the
     * stored text.
     */
    private String createTable = "CREATE TABLE iloveyou (\n" +
            "id int not null primary key,\n" +
            "msg varchar(50) not null,\n" +
            "language varchar(100) not null\n" +
            ");";

    /**
     * The arguments go straight to SQLiteOpenHelper. The file is not opened until
     * getWritableDatabase or getReadableDatabase is called. That call compares the version passed
     * here with the stored one and runs onCreate or onUpgrade as needed.
     */
    public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Runs once per database file, inside a transaction that SQLiteOpenHelper opens. If any
     * execSQL below throws, none of the rows are kept and the helper runs onCreate again on the
     * next open. Rows are inserted only here, so a phrase edited below reaches only database files
     * created after the edit.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //Se crea la tabla.
        db.execSQL(createTable);
        //Inserción de valores.
        db.execSQL("INSERT INTO iloveyou VALUES (0, 'Te quiero', 'Español');");
        // Ids must stay unique, since id is the primary key, and a duplicate would make execSQL
        // throw. They run without gaps from 0 to 100, the range MainFragment.randomLoveYou draws
        // from.
        db.execSQL("INSERT INTO iloveyou VALUES (1, 'I love you', 'Inglés');");
        // A doubled single quote inside an SQL string literal stands for one apostrophe, so
        // 'T''estimo' stores T'estimo. Any new phrase with an apostrophe needs the same doubling,
        // or execSQL fails with a syntax error and aborts the whole onCreate.
        db.execSQL("INSERT INTO iloveyou VALUES (2, 'T''estimo', 'Catalán');");
        db.execSQL("INSERT INTO iloveyou VALUES (3, 'Ek het jou lief', 'Afrikáans');");
        db.execSQL("INSERT INTO iloveyou VALUES (4, 'Te dua', 'Albanés');");
        db.execSQL("INSERT INTO iloveyou VALUES (5, 'Ich liebe dich', 'Alemán');");
        db.execSQL("INSERT INTO iloveyou VALUES (6, 'Ana behibek', 'Árabe');");
        db.execSQL("INSERT INTO iloveyou VALUES (7, 'Yes kez sirumem', 'Armenio');");
        db.execSQL("INSERT INTO iloveyou VALUES (8, 'Aamee tumake bhalo baashi', 'Bengalí');");
        db.execSQL("INSERT INTO iloveyou VALUES (9, 'M''bi fe', 'Bambara');");
        db.execSQL("INSERT INTO iloveyou VALUES (10, 'Ia tsabié kajaiú', 'Bielorruso');");
        db.execSQL("INSERT INTO iloveyou VALUES (11, 'Hnit thit ku mingalar pa', 'Birmano');");
        db.execSQL("INSERT INTO iloveyou VALUES (12, 'Nahigugma ako kanimo', 'Bisaya');");
        db.execSQL("INSERT INTO iloveyou VALUES (13, 'Bolim te', 'Bosnio');");
        db.execSQL("INSERT INTO iloveyou VALUES (14, 'Obicham te', 'Búlgaro');");
        db.execSQL("INSERT INTO iloveyou VALUES (15, 'Bong Sro lanh oun', 'Camboyano');");
        db.execSQL("INSERT INTO iloveyou VALUES (16, 'Ngo oiy ney a', 'Chino cantonés');");
        db.execSQL("INSERT INTO iloveyou VALUES (17, 'Wo ai ni', 'Chino mandarín');");
        db.execSQL("INSERT INTO iloveyou VALUES (18, 'Ne mohotatse', 'Cheyenne');");
        db.execSQL("INSERT INTO iloveyou VALUES (19, 'Ndimakukonda', 'Chichewa');");
        db.execSQL("INSERT INTO iloveyou VALUES (20, 'Sarang Heyo', 'Coreano');");
        db.execSQL("INSERT INTO iloveyou VALUES (21, 'Ti tengu cara', 'Corso');");
        db.execSQL("INSERT INTO iloveyou VALUES (22, 'Mi aime jou', 'Creole');");
        db.execSQL("INSERT INTO iloveyou VALUES (23, 'Volim te', 'Croata');");
        db.execSQL("INSERT INTO iloveyou VALUES (24, 'Miluji te', 'Checo');");
        db.execSQL("INSERT INTO iloveyou VALUES (25, 'Jeg Elsker Dig', 'Danés');");
        db.execSQL("INSERT INTO iloveyou VALUES (26, 'Lu''bim ta', 'Eslovaco');");
        db.execSQL("INSERT INTO iloveyou VALUES (27, 'Ljubim te', 'Esloveno');");
        db.execSQL("INSERT INTO iloveyou VALUES (28, 'Mi amas vin', 'Esperanto');");
        db.execSQL("INSERT INTO iloveyou VALUES (29, 'Ma armastan sind', 'Estonio');");
        db.execSQL("INSERT INTO iloveyou VALUES (30, 'Afekrishalehou!', 'Etíope amhárico');");
        db.execSQL("INSERT INTO iloveyou VALUES (31, 'Tora dost daram', 'Farsi o persa');");
        db.execSQL("INSERT INTO iloveyou VALUES (32, 'Mahal kita', 'Filipino');");
        db.execSQL("INSERT INTO iloveyou VALUES (33, 'Mina rakastan sinua', 'Finlandés');");
        db.execSQL("INSERT INTO iloveyou VALUES (34, 'Je t''aime', 'Francés');");
        db.execSQL("INSERT INTO iloveyou VALUES (35, 'Ik hâld fan dy', 'Frisón');");
        db.execSQL("INSERT INTO iloveyou VALUES (36, 'Ta gra agam ort', 'Gaélico');");
        db.execSQL("INSERT INTO iloveyou VALUES (37, 'Rwy''n dy garu di', 'Galés');");
        db.execSQL("INSERT INTO iloveyou VALUES (38, 'Quérote', 'Gallego');");
        db.execSQL("INSERT INTO iloveyou VALUES (39, 'Mikvarhar', 'Georgiano');");
        db.execSQL("INSERT INTO iloveyou VALUES (40, 'S''agapó', 'Griego');");
        db.execSQL("INSERT INTO iloveyou VALUES (41, 'Hoo thunay prem karoo choo', 'Gujaratí');");
        db.execSQL("INSERT INTO iloveyou VALUES (42, 'Palangga ko ikaw', 'Hiligaynon');");
        db.execSQL("INSERT INTO iloveyou VALUES (43, 'Akiga Au la''oe', 'Hawaiano');");
        db.execSQL("INSERT INTO iloveyou VALUES (44, 'Ani ohev otah', 'Hebreo');");
        db.execSQL("INSERT INTO iloveyou VALUES (45, 'Ik hoy van jou', 'Holandés');");
        db.execSQL("INSERT INTO iloveyou VALUES (46, 'Kuv hlub koj', 'Hmong');");
        db.execSQL("INSERT INTO iloveyou VALUES (47, 'Nu''umi unangwa''ta', 'Hopi');");
        db.execSQL("INSERT INTO iloveyou VALUES (48, 'Szeretlek', 'Húngaro');");
        db.execSQL("INSERT INTO iloveyou VALUES (49, 'Hum Tumhe Pyar Karte hae', 'Hindi');");
        db.execSQL("INSERT INTO iloveyou VALUES (50, 'Eg elska tig', 'Islandés');");
        db.execSQL("INSERT INTO iloveyou VALUES (51, 'Palangga ko ikaw', 'Ilonggo');");
        db.execSQL("INSERT INTO iloveyou VALUES (52, 'Saya cinta padamu', 'Indonesio');");
        db.execSQL("INSERT INTO iloveyou VALUES (53, 'Negligevapse', 'Inuit');");
        db.execSQL("INSERT INTO iloveyou VALUES (54, 'Ti amo', 'Italiano');");
        db.execSQL("INSERT INTO iloveyou VALUES (55, 'Aishiteru', 'Japonés');");
        db.execSQL("INSERT INTO iloveyou VALUES (56, 'Naanu ninna preetisuttene', 'Kannada');");
        db.execSQL("INSERT INTO iloveyou VALUES (57, 'Kaluguran daka', 'Kapampangan o pampango');");
        db.execSQL("INSERT INTO iloveyou VALUES (58, 'Nakupenda', 'Kiswahili');");
        db.execSQL("INSERT INTO iloveyou VALUES (59, 'Tu magel moga cho', 'Konkani');");
        db.execSQL("INSERT INTO iloveyou VALUES (60, 'Ego amo te', 'Latín');");
        db.execSQL("INSERT INTO iloveyou VALUES (61, 'Es tevi miilu', 'Letón');");
        db.execSQL("INSERT INTO iloveyou VALUES (62, 'Bahíbak', 'Libanés');");
        db.execSQL("INSERT INTO iloveyou VALUES (63, 'Tave myliu', 'Lituano');");
        db.execSQL("INSERT INTO iloveyou VALUES (64, 'Aheri', 'Luo');");
        db.execSQL("INSERT INTO iloveyou VALUES (65, 'Saya cinta pada mu', 'Malayo');");
        db.execSQL("INSERT INTO iloveyou VALUES (66, 'Njan Ninne Premikunnu', 'Malayalam');");
        db.execSQL("INSERT INTO iloveyou VALUES (67, 'T''estim', 'Mallorquín');");
        db.execSQL("INSERT INTO iloveyou VALUES (68, 'Kanbhik', 'Mohawk');");
        // The first quote opens the literal and the next two are an escaped apostrophe, so the
        // stored text begins with an apostrophe. The later doubled quote adds a second one, giving
        // 'In k'aatech.
        db.execSQL("INSERT INTO iloveyou VALUES (69, '''In k''aatech', 'Maya');");
        db.execSQL("INSERT INTO iloveyou VALUES (70, 'Ayor anosh''ni', 'Navajo');");
        db.execSQL("INSERT INTO iloveyou VALUES (71, 'Niyakutanda', 'Ndebele');");
        db.execSQL("INSERT INTO iloveyou VALUES (72, 'Jeg Elsker Deg', 'Noruego');");
        db.execSQL("INSERT INTO iloveyou VALUES (73, 'Syota na kita!', 'Pandacán');");
        db.execSQL("INSERT INTO iloveyou VALUES (74, 'Mi ta stimabo', 'Papiamento');");
        db.execSQL("INSERT INTO iloveyou VALUES (75, 'Kocham Ciebie', 'Polaco');");
        db.execSQL("INSERT INTO iloveyou VALUES (76, 'Eu te amo', 'Portugués');");
        db.execSQL("INSERT INTO iloveyou VALUES (77, 'Canda munani', 'Quechua');");
        db.execSQL("INSERT INTO iloveyou VALUES (78, 'Te iubesc', 'Rumano');");
        db.execSQL("INSERT INTO iloveyou VALUES (79, 'Ya tibyá liubliú', 'Ruso');");
        db.execSQL("INSERT INTO iloveyou VALUES (80, 'Volim te', 'Serbio');");
        db.execSQL("INSERT INTO iloveyou VALUES (81, 'Ke a go rata', 'Setswana');");
        db.execSQL("INSERT INTO iloveyou VALUES (82, 'Maa tokhe pyar kendo ahyan', 'Sindí');");
        db.execSQL("INSERT INTO iloveyou VALUES (83, 'Techihhila', 'Sioux');");
        db.execSQL("INSERT INTO iloveyou VALUES (84, 'Ninapenda wewe', 'Swahili');");
        db.execSQL("INSERT INTO iloveyou VALUES (85, 'Jag alskar dig', 'Sueco');");
        db.execSQL("INSERT INTO iloveyou VALUES (86, 'Ayor anosh''ni', 'Navajo');");
        db.execSQL("INSERT INTO iloveyou VALUES (87, 'Wa ga ei li', 'Taiwanés');");
        db.execSQL("INSERT INTO iloveyou VALUES (88, 'Ua Here Vau la Oe', 'Tahitiano');");
        db.execSQL("INSERT INTO iloveyou VALUES (89, 'Nan unnau kathalikaraen', 'Tamil');");
        db.execSQL("INSERT INTO iloveyou VALUES (90, 'Phom rak khun', 'Tailandés');");
        db.execSQL("INSERT INTO iloveyou VALUES (91, 'Ya tibyé liubliú', 'Ucraniano');");
        db.execSQL("INSERT INTO iloveyou VALUES (92, 'Mai aap say pyaar karta hoo', 'Urdu');");
        db.execSQL("INSERT INTO iloveyou VALUES (93, 'T''estime', 'Valenciano');");
        db.execSQL("INSERT INTO iloveyou VALUES (94, 'Maite Zaitut', 'Vasco o euskera');");
        db.execSQL("INSERT INTO iloveyou VALUES (95, 'Anh yêu em', 'Vietnamita');");
        db.execSQL("INSERT INTO iloveyou VALUES (96, 'Ikh hob dikh', 'Yiddish');");
        db.execSQL("INSERT INTO iloveyou VALUES (97, 'Mo ni fe', 'Yoruba');");
        db.execSQL("INSERT INTO iloveyou VALUES (98, 'Mena Tanda Wena', 'Zulú');");
        db.execSQL("INSERT INTO iloveyou VALUES (99, 'Ich lieb di', 'Alemán (Suiza)');");
        db.execSQL("INSERT INTO iloveyou VALUES (100, 'Eg elski teg', 'Feroés');");
    }

    /**
     * SQLiteOpenHelper calls this when the version passed to the constructor is greater than the
     * one stored in the file. IF EXISTS keeps the drop from failing when the table is absent. The
     * drop must come before the create, because creating a table that already exists throws.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Eliminar la versión anterior de la tabla.
        db.execSQL("DROP TABLE IF EXISTS iloveyou;");
        // Rebuilds the table from the same createTable field as onCreate. A schema change made in
        // that field therefore reaches files that already exist only through this path, once the
        // version number passed to the constructor is raised.
        db.execSQL(createTable);
    }
}
