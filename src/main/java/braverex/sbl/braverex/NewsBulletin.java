package braverex.sbl.braverex;

/**
 * The news screen the drawers open. FileInboxActivity already is that screen (its list opens
 * NewsPressRelease and NewsNewsCuttings), so this name only joins the drawers to it.
 */
public class NewsBulletin extends FileInboxActivity {
}
