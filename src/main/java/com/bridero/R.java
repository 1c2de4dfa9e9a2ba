package com.bridero;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class color {
        public static final int Blue=0x7f060021;
        public static final int Cornflower_Blue=0x7f060017;
        public static final int Cornflower_Bluelight=0x7f060019;
        public static final int Cornflower_Bluelight90=0x7f06001a;
        public static final int Cornflower_Bluev=0x7f060018;
        public static final int Cyan=0x7f060030;
        public static final int Dark_Slate_Blue=0x7f06001b;
        public static final int ErkRoheline=0x7f060008;
        public static final int Floral_White=0x7f06002b;
        public static final int Gainsboro=0x7f06002a;
        public static final int Ghost_White=0x7f060028;
        public static final int Helekollane=0x7f060003;
        public static final int Helekollaneselge=0x7f060009;
        public static final int Heleroheline=0x7f060006;
        public static final int Helesinine=0x7f060007;
        public static final int Helesinine00=0x7f06000b;
        public static final int HelesinineB0=0x7f06000a;
        public static final int Ivory_1=0x7f06002c;
        public static final int Ivory_2=0x7f06002d;
        public static final int Ivory_3=0x7f06002e;
        public static final int Ivory_4=0x7f06002f;
        public static final int Light_Cyan=0x7f060022;
        public static final int Light_Steel_Blue=0x7f060023;
        public static final int Medium_Blue=0x7f06001f;
        public static final int Medium_Slate_Blue=0x7f06001d;
        public static final int Medium_Slate_BlueBB=0x7f06001e;
        public static final int Midnight_Blue=0x7f06000d;
        public static final int Midnight_Blue22=0x7f06000f;
        public static final int Midnight_Blue33=0x7f060010;
        public static final int Midnight_Blue44=0x7f060011;
        public static final int Midnight_Blue55=0x7f060012;
        public static final int Midnight_Blue66=0x7f060013;
        public static final int Midnight_Blue77=0x7f060014;
        public static final int Midnight_Blue88=0x7f060015;
        public static final int Midnight_BlueBB=0x7f06000e;
        public static final int Navy=0x7f060016;
        public static final int NupuVari=0x7f060002;
        public static final int Punane=0x7f060005;
        public static final int Roheline=0x7f060000;
        public static final int Roosa=0x7f060004;
        public static final int Royal_Blue=0x7f060020;
        public static final int Slate_Blue=0x7f06001c;
        public static final int Snow_1=0x7f060024;
        public static final int Snow_2=0x7f060025;
        public static final int Snow_3=0x7f060026;
        public static final int Snow_4=0x7f060027;
        public static final int White_Smoke=0x7f060029;
        public static final int black=0x7f060031;
        public static final int hall=0x7f060001;
        public static final int white=0x7f06000c;
    }
    public static final class dimen {
        public static final int Anonym=0x7f070015;
        public static final int HighScore=0x7f070013;
        public static final int JarelRidaHorisontaalMargin=0x7f070011;
        public static final int JarelSaksaSuurus=0x7f070001;
        public static final int NuppMarginLeft=0x7f07000a;
        public static final int NuppMarginR=0x7f070009;
        public static final int NuppTaht=0x7f070012;
        public static final int NuppTeineRidaTop=0x7f07000f;
        public static final int NuppVarLeft=0x7f070006;
        public static final int NuppVariBottom=0x7f070008;
        public static final int NuppVariParemRidaRight=0x7f07000c;
        public static final int NuppVariRight=0x7f070007;
        public static final int NuppVariTop=0x7f070005;
        public static final int NuppVariVasakRidaRight=0x7f07000d;
        public static final int NuppVasakRidaMarginRight=0x7f07000b;
        public static final int NupudTopJarelSaksa=0x7f07000e;
        public static final int Pts=0x7f070014;
        public static final int Settingshdln=0x7f070019;
        public static final int Yourname=0x7f07001a;
        public static final int ekraanVariTop=0x7f070010;
        public static final int jrk=0x7f070017;
        public static final int kuup=0x7f070018;
        public static final int nimi=0x7f07001b;
        public static final int numbers=0x7f070016;
        public static final int speedlbl=0x7f07001e;
        public static final int splashtitle=0x7f07001c;
        public static final int starSuurus=0x7f070002;
        public static final int statsuurus=0x7f070000;
        public static final int tiitel=0x7f07001d;
        public static final int toast=0x7f07001f;
        public static final int txtNuppLG=0x7f070004;
        public static final int txtSaksaSuurus=0x7f070003;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f02004e;
    }
    public static final class layout {
        public static final int fadein=0x7f03000a;
    }
    public static final class string {
        public static final int app_name=0x7f080000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
    }
}
