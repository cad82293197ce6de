/*
 * Holds the game's persistent state in static fields: wood totals and best scores for three modes,
 * shop slot states, sound and music toggles, a daily-bonus streak and a 48-hour limited-offer
 * window. loadSettings must run first, because it assigns the preference store and creates the
 * shop arrays that getShopLevel, setShopLevel, findFullRoleSlot and saveSettings index. The score,
 * shop and bonus mutators write the whole state back through saveSettings, which flushes.
 * loadSounds fills the music and sound tables from the asset manager, and the playback methods
 * read from those tables.
 */
package com.seldalia.slidewood;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class GameData
{
    // 연속 보상 일수(1~5), 오늘 이미 받았거나 날짜 정보가 없으면 0
    public static int calcBonusStreak()
    {
        //날짜 정보가 없을때
        if(GameData.todayIndex==0){return 0;}
        //오늘 이미 보상받았을때
        if(GameData.todayIndex == (GameData.lastDailyBonusTime))return 0;
        // The caller must set todayIndex first. Example: with bonusDays 3 and lastDailyBonusTime
        // 100, a todayIndex of 101 gives 4, while a todayIndex of 103 breaks the streak and gives
        // 1.
        int y=GameData.bonusDays;
        if(GameData.todayIndex == (GameData.lastDailyBonusTime+1))
        {
            y++;
        }
        else
        {
            y=1;
        }
        // This keeps the result in 1..5, so a sixth consecutive day (5 + 1 = 6) wraps back to 1.
        if(y>5 || y<1)y=1;
        return y;
    }

    public static float getLevelProgress()
    {
        // Tier 8 is the top threshold and has no next entry, so it returns 0 instead of reading
        // index 9.
        if(getScoreTier()>=8)return 0;
        // The cast makes this a float division. Example: 100000 mode-3 wood is tier 2, so the
        // result is (100000 - 50000) / (150000 - 50000) = 0.5.
        return (float)(GameData.gametotalwoods3-GameData.scoreThresholds[getScoreTier()])
                /(GameData.scoreThresholds[getScoreTier()+1]-GameData.scoreThresholds[getScoreTier()]);
    }

    public static void addGame1Wood(int amount)
    {
        gametotalwoods+=amount;
        saveSettings();
    }
    public static void addGame2Wood(int amount)
    {
        gametotalwoods2+=amount;
        saveSettings();
    }

    public static int getShopLevel(int ch,int mid)
    {
        // A ch of 1 selects roles, and any other value selects cars. mid must be a valid slot:
        // 0..4 for roles, 0..3 for cars.
        return(ch==1?shoproles:shopcars)[mid];
    }
    public static int getCost(int ch,int mid){
        return ch==1?gamemode1prices[mid]:gamemode2prices[mid];
    }
    public static int getGame1Wood()
    {
        return gametotalwoods;
    }
    public static int getGame2Wood()
    {
        return gametotalwoods2;
    }
    public static int getBest(int page)
    {
        if(page==1) return gametotalbetters;
        else if(page==2) return gametotalbetters2;
        // A page of 1 or 2 picks that mode, and any other page returns the mode-3 best.
        return gametotalbetters3;
    }

    public static final int[]scoreThresholds={0,15000,50000,150000,400000,800000,1200000,2000000,3000000};
    public static int getScoreTier()
    {
        // Scans from the highest threshold down and returns the first one reached. Because the
        // first threshold is 0, any non-negative total gets at least tier 0.
        for(int i=8;i>=0;i--)
        {
            if(gametotalwoods3>=scoreThresholds[i])
                return i;
        }return 0;
    }

    public static int currentMode=0;
    public static int currentPage=0;
    public static boolean gameStarted=false;
    /**
     * Results shown since the game screen was made; every third brings an interstitial.
     */
    public static int resultCount;
    /**
     * A pending music switch for the game screen's next frame: -1 pauses, 1 plays the menu track.
     */
    public static int pendingMusicMode;
    /**
     * When set, the exit dialog is laid out at once, without the exit promo.
     */
    public static boolean skipExitPromo;

    public static String getTimeText(){
        // Splits the remaining seconds into hours, minutes and seconds. Example: 3725 gives
        // "01:02:05". Locale.US keeps the digits in ASCII.
        return String.format(Locale.US,"%02d:%02d:%02d",limitedTimeLeft/3600,(limitedTimeLeft-(limitedTimeLeft/3600)*3600)/60,limitedTimeLeft%60);
    }
    private static int gametotalwoods=0;
    private static int gametotalbetters=0;
    private static int gametotalwoods2=0;
    private static int gametotalbetters2=0;
    private static int gametotalwoods3=0;
    private static int gametotalbetters3=0;
    private static boolean musicOn = true;
    private static boolean soundOn = true;
    // 3=장착, 2=보유, 1=구매 가능
    private static int[] shoproles;
    private static int[] shopcars;
    /**
     * Each price table is indexed by slot. Car slot 3 costs 0 and is the blank cell in the shop.
     */
    private static final int[] gamemode2prices = {1000,5000,25000,0};
    private static final int[] gamemode1prices = {2500,65000,150000,300000,500000};
    private static long firstLogTime;
    public static boolean isFirstLog;
    public static boolean isFirstGameOver;
    public static boolean isRated;
    // 일일 보상 시스템
    private static final int[] dailyBonusSteps = {20, 30, 50};
    private static SettingsStore settings;
    public static HashMap<String, SoundHandle> soundEffects;
    public static MusicTrack[] bgmTracks;

    /**
     * A value of 0 means no date is known, and calcBonusStreak then returns 0.
     */
    public static long todayIndex=0;
    public static long lastDailyBonusTime;
    public static int bonusDays;

    public static void loadSounds()
    {
        bgmTracks = new MusicTrack[6];
        // A track slot is filled only if its asset has finished loading, so slots for unloaded
        // files stay null.
        if (Assets.manager.isLoaded("audio/bgm01.ogg", MusicTrack.class))
            bgmTracks[0] = Assets.manager.get("audio/bgm01.ogg", MusicTrack.class);
        if (Assets.manager.isLoaded("audio/bgm02.ogg", MusicTrack.class))
            bgmTracks[1] = Assets.manager.get("audio/bgm02.ogg", MusicTrack.class);
        if (Assets.manager.isLoaded("audio/bgm03.ogg", MusicTrack.class))
            bgmTracks[2] = Assets.manager.get("audio/bgm03.ogg", MusicTrack.class);
        if (Assets.manager.isLoaded("audio/bgm04.ogg", MusicTrack.class))
            bgmTracks[3] = Assets.manager.get("audio/bgm04.ogg", MusicTrack.class);
        if (Assets.manager.isLoaded("audio/bgm05.ogg", MusicTrack.class))
            bgmTracks[4] = Assets.manager.get("audio/bgm05.ogg", MusicTrack.class);
        if (Assets.manager.isLoaded("audio/bgm06.ogg", MusicTrack.class))
            bgmTracks[5] = Assets.manager.get("audio/bgm06.ogg", MusicTrack.class);

        soundEffects = new HashMap<>();
        // Sounds are keyed by short name, and playSound skips any key that is absent from the map.
        if (Assets.manager.isLoaded("audio/click01.ogg", SoundHandle.class))
            soundEffects.put("click01", Assets.manager.get("audio/click01.ogg", SoundHandle.class));
        if (Assets.manager.isLoaded("audio/cheer.ogg", SoundHandle.class))
            soundEffects.put("cheer", Assets.manager.get("audio/cheer.ogg", SoundHandle.class));
        if (Assets.manager.isLoaded("audio/fail01.ogg", SoundHandle.class))
            soundEffects.put("fail01", Assets.manager.get("audio/fail01.ogg", SoundHandle.class));
        // fellingtree 등 추가 사운드
        if (Assets.manager.isLoaded("audio/fellingtree.ogg", SoundHandle.class))
            soundEffects.put("fellingtree", Assets.manager.get("audio/fellingtree.ogg", SoundHandle.class));
        // load/push/merger
        if (Assets.manager.isLoaded("audio/load.ogg", SoundHandle.class))
            soundEffects.put("load", Assets.manager.get("audio/load.ogg", SoundHandle.class));
        if (Assets.manager.isLoaded("audio/push.ogg", SoundHandle.class))
            soundEffects.put("push", Assets.manager.get("audio/push.ogg", SoundHandle.class));
        if (Assets.manager.isLoaded("audio/merger.ogg", SoundHandle.class))
            soundEffects.put("merger", Assets.manager.get("audio/merger.ogg", SoundHandle.class));

        // Starts the menu track as soon as the tables are filled.
        playBgmForMode(0);
    }
    public static boolean isMusicOn()
    {
        return musicOn;
    }
    public static boolean isSoundOn()
    {
        return soundOn;
    }
    public static void playClick()
    {
        playSound("click01");
    }
    public static void loadSettings()
    {
        // The shop arrays are created here, so no shop method can run before this. By default role
        // 0 and car 0 load as equipped (3), and every other slot loads as 0.
        settings = GameContext.activity.getPreferences("timbersetting");
        musicOn = settings.getBoolean("MUSIC", true);
        soundOn = settings.getBoolean("SOUND", true);
        gametotalbetters = settings.getInt("GAME1BEST", 0);
        gametotalwoods = settings.getInt("GAME1ALLWOOD", 0);
        gametotalbetters = settings.getInt("GAME1BEST", 0);
        gametotalwoods2 = settings.getInt("GAME2ALLWOOD", 0);
        gametotalbetters2 = settings.getInt("GAME2BEST", 0);
        gametotalwoods3 = settings.getInt("GAME3ALLWOOD", 0);
        gametotalbetters3 = settings.getInt("GAME3BEST", 0);
        isRated=settings.getBoolean("ISRATE", false);
        shoproles = new int[5];
        shopcars = new int[4];

        shoproles[0] = settings.getInt("SHOPROLE0", 3);
        shopcars[0] = settings.getInt("SHOPCAR0", 3);
        for(int i=1;i<5;i++)
        {
            shoproles[i]=settings.getInt("SHOPROLE"+i,0);
        }
        for(int i=1;i<4;i++)
        {
            shopcars[i]=settings.getInt("SHOPCAR"+i,0);
        }
        isFirstLog=settings.getBoolean("ISFRISTLOG",true);
        // The cleared first-launch flag is persisted by the flush at the end of the saveSettings
        // call below, even though saveSettings does not write this key itself.
        if(isFirstLog) settings.putBoolean("ISFRISTLOG",false);
        isFirstGameOver=settings.getBoolean("ISFRISTGAMEOVER",false);
        lastDailyBonusTime=settings.getLong("LASTDAILYBONUSTIME",0l);
        bonusDays=settings.getInt("BONUSDAYS",0);

        isLimited=settings.getBoolean("ISLIMITED",true);
        isLimitedTime = settings.getBoolean("ISLIMITEDTIME", true);
        Calendar cal = Calendar.getInstance();
        long now = cal.getTimeInMillis();
        // On the first run FIRSTLOGTIME defaults to now, so the full window applies, and
        // saveSettings then stores that time permanently.
        firstLogTime = settings.getLong("FIRSTLOGTIME", now);
        // 첫 실행 후 48시간 한정 기간
        limitedTimeLeft = (long)(48 * 3600) - (now - firstLogTime) / 1000;
        // A value above 48 hours only arises when now is earlier than the stored first time. Once
        // this sets isLimitedTime to false, the false value is saved and read back on later loads.
        if (limitedTimeLeft <= 0 || limitedTimeLeft > 48 * 3600) isLimitedTime = false;
        if (!isLimitedTime) limitedTimeLeft = 0;
        saveSettings();

        // Only on the matching screen, a background thread polls the four pending flags every 100
        // ms. It clears each set flag, then plays its sound once. Any exception ends the loop.
        if (isTargetScreen()) {
            // Pending requests are cleared before the poller starts, so a request raised before
            // loading does not play.
            playFellingtreePending = false;
            playLoadPending = false;
            playPushPending = false;
            playMergerPending = false;
            Thread t = new Thread(new Runnable() {
                @Override public void run() {
                    try {
                        while (true) {
                            if (playFellingtreePending) { playFellingtreePending = false; playSound("fellingtree"); }
                            if (playLoadPending) { playLoadPending = false; playSound("load"); }
                            if (playPushPending) { playPushPending = false; playSound("push"); }
                            if (playMergerPending) { playMergerPending = false; playSound("merger"); }
                            Thread.sleep(100);
                        }
                    } catch (Exception e) {}
                }
            });
            t.start();
        }
    }
    public static void playBgmForMode(int modeIndex)
    {
        try
        {
        // When music is off or the mode is negative, both the menu track and the game track are
        // paused. An exception, such as one from a null track slot, is swallowed.
        if(!musicOn || modeIndex<0)
        {
            bgmTracks[0].pause();
            bgmTracks[1].pause();
            return;
        }
        // Any mode of 1 or above maps to track 1. Example: mode 3 plays bgmTracks[1].
        int index = (modeIndex > 1) ? 1 : modeIndex;
        if (index == 0) {
            bgmTracks[1].pause();
            bgmTracks[0].play();
            bgmTracks[0].setLooping(true);
        } else {
            bgmTracks[0].pause();
            bgmTracks[1].play();
            bgmTracks[1].setLooping(true);
        }}catch(Exception e){}
    }
    public static boolean addGame1Score(int score)
    {
        boolean newRecord = false;
        gametotalwoods += score;
        // Only a strictly greater score sets a record. A score that ties the best is still added
        // to the total but returns false.
        if (score > gametotalbetters) {
            gametotalbetters = score;
            newRecord = true;
        }
        saveSettings();
        return newRecord;
    }
    public static void playSound(String soundName)
    {
        try
        {
        // When sound is off, the table is not loaded or the name is missing, the call does
        // nothing.
        if(!soundOn || soundEffects==null || soundEffects.get(soundName)==null)return;
        soundEffects.get(soundName).play();
        }catch(Exception e){}
    }
    public static void playBgmBySlot()
    {
        // Stops the menu track and then plays the track for the equipped role: slot j plays
        // bgmTracks[j + 1]. Calling stop before play restarts the chosen track from its start.
        // This method does not check musicOn.
        bgmTracks[0].stop();
        int shopIdx = findFullRoleSlot();
        switch (shopIdx) {
            case 0: bgmTracks[1].stop(); bgmTracks[1].play(); bgmTracks[1].setLooping(true); break;
            case 1: bgmTracks[2].stop(); bgmTracks[2].play(); bgmTracks[2].setLooping(true); break;
            case 2: bgmTracks[3].stop(); bgmTracks[3].play(); bgmTracks[3].setLooping(true); break;
            case 3: bgmTracks[4].stop(); bgmTracks[4].play(); bgmTracks[4].setLooping(true); break;
            case 4: bgmTracks[5].stop(); bgmTracks[5].play(); bgmTracks[5].setLooping(true); break;
        }
    }
    // 장착된(3) 캐릭터 슬롯 번호, 없으면 0
    public static int findFullRoleSlot()
    {
        // Returns the first equipped slot. When no slot is equipped it returns 0, which is the
        // same value as an equipped slot 0.
        for(int j=0;j<5;j++)if(shoproles[j]==3)return j;
        return 0;
    }

    public static void setShopLevel(int categoryIndex,int slotIndex,int level)
    {
        if(categoryIndex==1)
        {
            // Before equipping, any slot already equipped in the same category drops to owned (2),
            // so at most one slot stays equipped. A category other than 1 or 2 only saves.
            if(level==3)
            {
                for(int i=0;i<5;i++)if(shoproles[i]==3)shoproles[i]=2;
            }
            shoproles[slotIndex]=level;
        }
        else if(categoryIndex==2)
        {
            if(level==3)
            {
                for(int i=0;i<4;i++)if(shopcars[i]==3)shopcars[i]=2;
            }
            shopcars[slotIndex]=level;
        }
        saveSettings();
    }

    public static void updateBonus()
    {
        // This must run before lastDailyBonusTime is overwritten, because calcBonusStreak compares
        // against the old value. A second call on the same day sets bonusDays to 0, because
        // todayIndex then equals lastDailyBonusTime.
        bonusDays = calcBonusStreak();
        lastDailyBonusTime = todayIndex;
        saveSettings();
    }

    private static boolean isLimitedTime;
    public static long limitedTimeLeft;
    public static boolean isLimited;

    public static void toggleSound()
    {
        soundOn = !soundOn;
        // Writes only this key and flushes, rather than doing a full saveSettings.
        settings.putBoolean("SOUND", soundOn);
        settings.flush();
    }
    public static void toggleMusic()
    {
        musicOn = !musicOn;
        // With music now off this pauses the tracks, and with music now on it starts the menu
        // track.
        playBgmForMode(0);
        settings.putBoolean("MUSIC", musicOn);
        settings.flush();
    }
    public static void resetBgm()
    {
        // Stops game tracks 1 through 5 and leaves the menu track untouched.
        bgmTracks[1].pause();bgmTracks[1].stop();
        bgmTracks[2].pause();bgmTracks[2].stop();
        bgmTracks[3].pause();bgmTracks[3].stop();
        bgmTracks[4].pause();bgmTracks[4].stop();
        bgmTracks[5].pause();bgmTracks[5].stop();
    }
    public static void unlockShopSlot1()
    {
        // Takes half of role slot 1's price from mode-1 wood: 65000 / 2 = 32500. It then marks
        // that slot as owned.
        gametotalwoods = gametotalwoods - (gamemode1prices[1] / 2);
        shoproles[1] = 2;
        saveSettings();
    }
    public static void refundCost(int modeCategory, int modeIndex)
    {
        if (modeCategory == 1) {
            // Takes the full slot price from the wood total of the matching mode: roles use mode-1
            // wood and cars use mode-2 wood.
            gametotalwoods = gametotalwoods - gamemode1prices[modeIndex];
        } else if (modeCategory == 2) {
            gametotalwoods2 = gametotalwoods2 - gamemode2prices[modeIndex];
        }
        saveSettings();
    }
    public static void saveSettings()
    {
        // Writes every persisted field and then flushes once.
        settings.putBoolean("MUSIC", musicOn);
        settings.putBoolean("SOUND", soundOn);
        settings.putInt("GAME1ALLWOOD", gametotalwoods);
        settings.putInt("GAME1BEST", gametotalbetters);
        settings.putInt("GAME2ALLWOOD", gametotalwoods2);
        settings.putInt("GAME2BEST", gametotalbetters2);
        settings.putInt("GAME3ALLWOOD", gametotalwoods3);
        settings.putInt("GAME3BEST", gametotalbetters3);
        for(int i=0;i<5;i++)settings.putInt("SHOPROLE"+i,shoproles[i]);
        for(int i=0;i<3;i++)settings.putInt("SHOPCAR"+i,shopcars[i]);
        settings.putBoolean("ISFRISTGAMEOVER",isFirstGameOver);
        settings.putLong("LASTDAILYBONUSTIME",lastDailyBonusTime);
        settings.putInt("BONUSDAYS",bonusDays);
        settings.putBoolean("ISLIMITED",isLimited);
        settings.putBoolean("ISLIMITEDTIME", isLimitedTime);
        settings.putLong("FIRSTLOGTIME", firstLogTime);
        settings.putBoolean("ISRATE",isRated);
        settings.flush();
    }
    /**
     * Other code raises these flags, and the sound poller started in loadSettings clears them.
     * They are volatile so that the poller thread sees each write.
     */
    public static volatile boolean playLoadPending = false;
    public static volatile boolean playFellingtreePending = false;
    public static volatile boolean playMergerPending = false;
    public static volatile boolean playPushPending = false;

    // 특정 해상도(1200x1848, 약 224dpi) 기기인지 확인
    public static boolean isTargetScreen() {
        // The screen must match exactly in pixels, and both DPI values must lie strictly between
        // 224 and 225.
        return GameContext.graphics.getWidth()==1200 && GameContext.graphics.getHeight()==1848
                && GameContext.graphics.getDpiX() > 224 && GameContext.graphics.getDpiX() < 225 && GameContext.graphics.getDpiY()>224 && GameContext.graphics.getDpiY() < 225;
    }
}
