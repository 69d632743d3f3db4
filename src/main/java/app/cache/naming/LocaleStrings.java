package app.cache.naming;

/**
 * The cache database name providers, one a field: textN names database number N (see
 * AccountDbNameProvider). Filled once by ChartJsonParser.getPalette.
 */
public class LocaleStrings {
    public DbNameProvider text0;
    public DbNameProvider text1;
    public DbNameProvider text2;
    public DbNameProvider text3;
    public DbNameProvider text4;
    public DbNameProvider text5;
    public DbNameProvider text6;
    public DbNameProvider text7;
    public DbNameProvider text8;
    public DbNameProvider text9;
    public DbNameProvider text10;
    public DbNameProvider text11;
    public DbNameProvider text12;
    public DbNameProvider text13;
    public DbNameProvider text14;
    public DbNameProvider text15;
    public DbNameProvider text16;
    public DbNameProvider text17;
    public DbNameProvider text18;
    public DbNameProvider text19;
    public DbNameProvider text20;
    public DbNameProvider text21;
    public DbNameProvider text22;
    public DbNameProvider text23;
}
