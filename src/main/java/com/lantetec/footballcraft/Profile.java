/*
 * Holds one player's settings, appearance colours, scores and mWorldBest tables, and stores them
 * in app-private storage as text, one value per line, in a main file and a backup copy.
 * saveProfile writes the backup through saveBackUpProfile before it writes the main file.
 * loadProfile and loadBackUpProfile read the header line and then either parse the V1.4 layout or
 * hand over to an older-layout reader, which reopens the file and defaults or keeps what that
 * layout lacks. The V1.2 and later readers, and sendEditPlayerColors, pass values to game. No line
 * names its value, so the writers and readers must keep one field order.
 */
package com.lantetec.footballcraft;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import msA.Engine.game;

public class Profile 
{
	/**
	 * Every record array gets length mNewScoreCount (25), so every loader fits: V1.4 files fill
	 * all 25 slots, V1.1 to V1.3 files fill the first mScoreCount (10), and V1.0 files fill the
	 * first 5. The scalar strings and the entries of mSkillStarOrderId stay null.
	 * createEmptyProfile or a successful load must therefore run before saveProfile, because
	 * Writer.write throws on a null String and that exception is not an IOException.
	 */
	Profile(Context context)
	{
		mContext = context;
		
		// Number of entries per record array in the V1.1 to V1.3 layouts. createEmptyProfile also
		// uses it as the number of slots it resets.
		mScoreCount = 10;
		
		// Number of entries per record array in the current V1.4 layout, and the length of every
		// per-record array allocated below.
		mNewScoreCount = 25;
		
		mBestGoal = new int[mNewScoreCount];
		// Apart from the two counts, mMedals is the only scalar set here. The other int fields
		// start at Java's default 0 and the String fields at null.
		mMedals = 0;
	
		mWorldBestGoal = new int[mNewScoreCount];
		mWorldBestGoalNickName = new String[mNewScoreCount];
		mWorldBestGoalCountry = new String[mNewScoreCount];
		mWorldBestGoalId = new int[mNewScoreCount];
	
		mWorldBestAvarage = new int[mNewScoreCount];
		mWorldBestAvarageNickName = new String[mNewScoreCount];
		mWorldBestAvarageCountry = new String[mNewScoreCount];
	
		mWorldBestTotalScore = new int[mNewScoreCount];
		mWorldBestTotalScoreNickName = new String[mNewScoreCount];
		mWorldBestTotalScoreCountry = new String[mNewScoreCount];

		mReplayReady = new int[mNewScoreCount];
		
		mWorldBestMedals = new int[mNewScoreCount];
		mWorldBestMedalsNickName = new String[mNewScoreCount];
		mWorldBestMedalsCountry = new String[mNewScoreCount];
		
		
		// Seven entries. Every writer and reader loop hard-codes this count instead of reading the
		// array length, so changing it means changing all of those loops.
		mSkillStarOrderId = new String[7];
	
		int i;
		// Each slot gets the same blank record: a zero value, an empty name and country "US". On a
		// fresh object, a loader for a shorter layout leaves the slots past its count holding
		// these values.
		for (i=0;i<mNewScoreCount;i++)
		{
			mBestGoal[i] = 0;
		
			mWorldBestGoal[i] = 0;
			mWorldBestGoalNickName[i] = "";
			mWorldBestGoalCountry[i] = "US";
			mWorldBestGoalId[i] = 0;
		
			mWorldBestAvarage[i] = 0;
			mWorldBestAvarageNickName[i] = "";
			mWorldBestAvarageCountry[i] = "US";
		
			mWorldBestTotalScore[i] = 0;
			mWorldBestTotalScoreNickName[i] = "";
			mWorldBestTotalScoreCountry[i] = "US";
		
			mReplayReady[i] = 0;
			
			mWorldBestMedals[i] = 0;
			mWorldBestMedalsNickName[i] = "";
			mWorldBestMedalsCountry[i] = "US";
		}
		
		// Both dates start as whatever LDate's no-argument constructor produces. The V1.2 and
		// later readers overwrite their fields in place and do not replace these objects.
		mPlayerTodaysBestGoalDate = new LDate();
		mTodaysBestGoalDate = new LDate();
		mTodaysBestGoalScoreNickName = "";
		mTodaysBestGoalScoreCountry = "US";

	}

	/**
	 * Writes every persisted field to the backup file in the V1.4 layout, line for line the same
	 * as saveProfile's main-file output. Returns true once the writer is flushed and closed, and
	 * false after any IOException. A failure part way leaves a shortened file, because opening the
	 * file already discarded its old contents.
	 */
	boolean saveBackUpProfile()
	{
		try
		{
			Log.i("File dir","saving back up profile");
			
			// MODE_PRIVATE creates the file or replaces an existing one, so the previous backup is
			// gone from this call on, whether or not the writes that follow succeed.
			FileOutputStream fOut = mContext.openFileOutput("fcbackupprofile.dat",Context.MODE_PRIVATE);
			// Uses the platform default charset. The readers build their InputStreamReader the
			// same way, so text written here decodes the same way when read back.
			OutputStreamWriter osw = new OutputStreamWriter(fOut);
		
			int i;
			// Header compared by the loaders to pick a layout. A header that matches no branch
			// still reaches the V1.4 parsing, so a changed layout needs its own branch in
			// loadProfile and loadBackUpProfile.
			osw.write("Football Craft V 1.4 Profile");
			osw.write("\n");
			// Strings are written raw. A name or email that contains a line break would push every
			// later value down one line, and the readers would then misparse the rest of the file.
			osw.write(mAndroidID);
			osw.write("\n");
			// mTriedToOpen is present from the V1.1 layout on. The V1.0 reader goes straight from
			// mAndroidID to mSound.
			osw.write(Integer.toString(mTriedToOpen));
			osw.write("\n");
			osw.write(Integer.toString(mSound));
			osw.write("\n");
			osw.write(Integer.toString(mGraphicsQuality));
			osw.write("\n");
			osw.write(Integer.toString(mProVersion));
		
			osw.write("\n");
			osw.write(Integer.toString(mMaxGameLevel));

			osw.write("\n");
			osw.write(mNickName);
		
			osw.write("\n");
			osw.write(mTeamName);
		
			osw.write("\n");
			osw.write(mEmail);
		
			osw.write("\n");
			osw.write(mCountry);
			
			osw.write("\n");
			// Appearance block: two type values, then 27 colour values in fixed triples, two for
			// shorts, three for shirt, two for socks, one for hair and one for skin. That is 29
			// lines, read back in the same order.
			osw.write(Integer.toString(mShortType));
			osw.write("\n");
			osw.write(Integer.toString(mShirtType));
			osw.write("\n");
			osw.write(Integer.toString(mShortColor1r));
			osw.write("\n");
			osw.write(Integer.toString(mShortColor1g));
			osw.write("\n");
			osw.write(Integer.toString(mShortColor1b));
			osw.write("\n");
			osw.write(Integer.toString(mShortColor2r));
			osw.write("\n");
			osw.write(Integer.toString(mShortColor2g));
			osw.write("\n");
			osw.write(Integer.toString(mShortColor2b));
			
			osw.write("\n");
			osw.write(Integer.toString(mShirtColor1r));
			osw.write("\n");
			osw.write(Integer.toString(mShirtColor1g));
			osw.write("\n");
			osw.write(Integer.toString(mShirtColor1b));
			osw.write("\n");
			osw.write(Integer.toString(mShirtColor2r));
			osw.write("\n");
			osw.write(Integer.toString(mShirtColor2g));
			osw.write("\n");
			osw.write(Integer.toString(mShirtColor2b));
			osw.write("\n");
			osw.write(Integer.toString(mShirtColor3r));
			osw.write("\n");
			osw.write(Integer.toString(mShirtColor3g));
			osw.write("\n");
			osw.write(Integer.toString(mShirtColor3b));
			
			osw.write("\n");
			osw.write(Integer.toString(mSockColor1r));
			osw.write("\n");
			osw.write(Integer.toString(mSockColor1g));
			osw.write("\n");
			osw.write(Integer.toString(mSockColor1b));
			osw.write("\n");
			osw.write(Integer.toString(mSockColor2r));
			osw.write("\n");
			osw.write(Integer.toString(mSockColor2g));
			osw.write("\n");
			osw.write(Integer.toString(mSockColor2b));
			
			osw.write("\n");
			osw.write(Integer.toString(mHairColor1r));
			osw.write("\n");
			osw.write(Integer.toString(mHairColor1g));
			osw.write("\n");
			osw.write(Integer.toString(mHairColor1b));
			
			osw.write("\n");
			// The skin values are saved here and mSkinColorIndex is saved separately further down.
			// The readers restore both without calling setSkinColorIndex, so they come back
			// exactly as stored, even if the two do not agree.
			osw.write(Integer.toString(mSkinColor1r));
			osw.write("\n");
			osw.write(Integer.toString(mSkinColor1g));
			osw.write("\n");
			osw.write(Integer.toString(mSkinColor1b));

				
			// Each record array is written as one block of 25 lines, the whole array before the
			// next one starts, not record by record. The twelve blocks from here through
			// mWorldBestTotalScoreCountry, plus the three totals, make 12 × 25 + 3 = 303 lines.
			for (i=0;i<mNewScoreCount;i++)
			{
				osw.write("\n");
				osw.write(Integer.toString(mBestGoal[i]));
			}
		
			osw.write("\n");
			osw.write(Integer.toString(mAvarage));
			osw.write("\n");
			osw.write(Integer.toString(mTotalScore));
			osw.write("\n");
			osw.write(Integer.toString(mTotalShots));

			// mReplayReady is absent from the V1.0 layout. From V1.1 on it follows mTotalShots
			// directly.
			for (i=0;i<mNewScoreCount;i++)
			{
				osw.write("\n");
				osw.write(Integer.toString(mReplayReady[i]));
			}

			// The goal table is four parallel arrays, value, name, country and id, kept in step
			// only by index i. Writing or reading one array without the others breaks that
			// pairing.
			for (i=0;i<mNewScoreCount;i++)
			{
				osw.write("\n");
				osw.write(Integer.toString(mWorldBestGoal[i]));
			}

			for (i=0;i<mNewScoreCount;i++)
			{
				osw.write("\n");
				osw.write(mWorldBestGoalNickName[i]);
			}

			for (i=0;i<mNewScoreCount;i++)
			{
				osw.write("\n");
				osw.write(mWorldBestGoalCountry[i]);
			}

			for (i=0;i<mNewScoreCount;i++)
			{
				osw.write("\n");
				osw.write(Integer.toString(mWorldBestGoalId[i]));
			}
		
			// The average table has no id array, so three blocks follow here instead of four. The
			// total-score table below has the same shape.
			for (i=0;i<mNewScoreCount;i++)
			{
				osw.write("\n");
				osw.write(Integer.toString(mWorldBestAvarage[i]));
			}

		
			for (i=0;i<mNewScoreCount;i++)
			{
				osw.write("\n");
				osw.write(mWorldBestAvarageNickName[i]);
			}

			for (i=0;i<mNewScoreCount;i++)
			{
				osw.write("\n");
				osw.write(mWorldBestAvarageCountry[i]);
			}
			
			for (i=0;i<mNewScoreCount;i++)
			{
				osw.write("\n");
				osw.write(Integer.toString(mWorldBestTotalScore[i]));
			}

			for (i=0;i<mNewScoreCount;i++)
			{
				osw.write("\n");
				osw.write(mWorldBestTotalScoreNickName[i]);
			}

			for (i=0;i<mNewScoreCount;i++)
			{
				osw.write("\n");
				osw.write(mWorldBestTotalScoreCountry[i]);
			}
			
			// Exactly seven lines, matching the loop bound in every reader. A null entry would
			// make the writer throw, so createEmptyProfile fills all seven with "none".
			for (i=0;i<7;i++)
			{
				osw.write("\n");
				osw.write(mSkillStarOrderId[i]);
			}
			
			// Every reader from V1.0 on expects this order: purchased, available, shot power,
			// swerve and poker face star counts, then tournament difficulty, skin index, shirt
			// number and tournament level.
			osw.write("\n");
			osw.write(Integer.toString(mPurchasedStars));
			osw.write("\n");
			osw.write(Integer.toString(mAvailableStars));
			osw.write("\n");
			osw.write(Integer.toString(mShotPowerStars));
			osw.write("\n");
			osw.write(Integer.toString(mSwerveStars));
			osw.write("\n");
			osw.write(Integer.toString(mPokerFaceStars));
			
			osw.write("\n");
			osw.write(Integer.toString(mLastReachedTournamentDifficulty));
			
			osw.write("\n");
			osw.write(Integer.toString(mSkinColorIndex));
		
			osw.write("\n");
			osw.write(Integer.toString(mShirtNumber));
			
			osw.write("\n");
			osw.write(Integer.toString(mLastReachedTournamentLevel));
			
			// Everything from here on is missing from V1.0 and V1.1 files. Their readers reset
			// these fields to defaults instead of reading them.
			osw.write("\n");
			osw.write(mTodaysBestGoalScoreNickName);
			
			osw.write("\n");
			osw.write(mTodaysBestGoalScoreCountry);
			
			osw.write("\n");
			// Each date is stored as three separate lines, year, month and day, and read back into
			// the existing LDate object in the same order.
			osw.write(Integer.toString(mTodaysBestGoalDate.mYear));
			osw.write("\n");
			osw.write(Integer.toString(mTodaysBestGoalDate.mMonth));
			osw.write("\n");
			osw.write(Integer.toString(mTodaysBestGoalDate.mDay));
			
			osw.write("\n");
			osw.write(Integer.toString(mTodaysBestGoal));
			
			osw.write("\n");
			// The player date comes after mTodaysBestGoal and before mPlayerTodaysBestGoal. These
			// four values are also the ones passed to game.sendIntData after a V1.2 or later load.
			osw.write(Integer.toString(mPlayerTodaysBestGoalDate.mYear));
			osw.write("\n");
			osw.write(Integer.toString(mPlayerTodaysBestGoalDate.mMonth));
			osw.write("\n");
			osw.write(Integer.toString(mPlayerTodaysBestGoalDate.mDay));
			
			osw.write("\n");
			osw.write(Integer.toString(mPlayerTodaysBestGoal));
			
			osw.write("\n");
			osw.write(Integer.toString(mTodaysReplayReady));
		
			osw.write("\n");
			osw.write(Integer.toString(mTodaysBestGoalId));
			
			osw.write("\n");
			// The medal count and the three medal arrays are present from the V1.3 layout on. The
			// V1.2 reader goes from mTodaysBestGoalId straight to the reserved values.
			osw.write(Integer.toString(mMedals));
			
			for (i=0;i<mNewScoreCount;i++)
			{
				osw.write("\n");
				osw.write(Integer.toString(mWorldBestMedals[i]));
			}

			for (i=0;i<mNewScoreCount;i++)
			{
				osw.write("\n");
				osw.write(mWorldBestMedalsNickName[i]);
			}
			
			for (i=0;i<mNewScoreCount;i++)
			{
				osw.write("\n");
				osw.write(mWorldBestMedalsCountry[i]);
			}

			osw.write("\n");
			osw.write(Integer.toString(mReserved1));
			osw.write("\n");
			osw.write(Integer.toString(mReserved2));
			osw.write("\n");
			osw.write(Integer.toString(mReserved3));
			osw.write("\n");
			osw.write(Integer.toString(mReserved4));
			osw.write("\n");
			
			// Closing the OutputStreamWriter also closes fOut, so the FileOutputStream needs no
			// close of its own on the success path.
			osw.flush();
			osw.close();
		
			Log.i("File dir","back up profile saved");
			
			return true;

		}
		catch (IOException ioe)
		{
			// An IOException thrown by openFileOutput means nothing was written. One thrown by a
			// later write leaves the backup file cut short.
			ioe.printStackTrace();
		}
		
		
	
		// Reached only after an IOException. saveProfile reads this false as a signal not to open
		// the main file.
		return false;
	}
	/**
	 * Writes the backup first, then the main file only if the backup succeeded. Returns false
	 * without touching the main file when the backup write fails. Otherwise returns true once the
	 * main file is written, or false if an IOException occurs while writing it.
	 */
	boolean saveProfile()
	{
		try
		{
			// Order matters: after this call the backup already holds the new data. If the order
			// were reversed, a main-file write that failed half way would leave only the older
			// backup from the previous save.
			if (saveBackUpProfile()==true)
			{
				Log.i("File dir","saving profile");
			
				// Replaces the main file the same way the backup file was replaced. The body below
				// repeats saveBackUpProfile line for line, so a new field must go in at the same
				// position in both writers and in every V1.4 reader.
				FileOutputStream fOut = mContext.openFileOutput("fcprofile.dat",Context.MODE_PRIVATE);
				OutputStreamWriter osw = new OutputStreamWriter(fOut);
		
				int i;
				// The same header as the backup. loadProfile dispatches on this line, so the two
				// files are always parsed with the same layout.
				osw.write("Football Craft V 1.4 Profile");
				osw.write("\n");
				osw.write(mAndroidID);
				osw.write("\n");
				osw.write(Integer.toString(mTriedToOpen));
				osw.write("\n");
				osw.write(Integer.toString(mSound));
				osw.write("\n");
				osw.write(Integer.toString(mGraphicsQuality));

				osw.write("\n");
				osw.write(Integer.toString(mProVersion));
		
				osw.write("\n");
				osw.write(Integer.toString(mMaxGameLevel));

				osw.write("\n");
				osw.write(mNickName);
		
				osw.write("\n");
				osw.write(mTeamName);
		
				osw.write("\n");
				osw.write(mEmail);
		
				osw.write("\n");
				osw.write(mCountry);
			
				osw.write("\n");
				osw.write(Integer.toString(mShortType));
				osw.write("\n");
				osw.write(Integer.toString(mShirtType));
				osw.write("\n");
				osw.write(Integer.toString(mShortColor1r));
				osw.write("\n");
				osw.write(Integer.toString(mShortColor1g));
				osw.write("\n");
				osw.write(Integer.toString(mShortColor1b));
				osw.write("\n");
				osw.write(Integer.toString(mShortColor2r));
				osw.write("\n");
				osw.write(Integer.toString(mShortColor2g));
				osw.write("\n");
				osw.write(Integer.toString(mShortColor2b));
			
				osw.write("\n");
				osw.write(Integer.toString(mShirtColor1r));
				osw.write("\n");
				osw.write(Integer.toString(mShirtColor1g));
				osw.write("\n");
				osw.write(Integer.toString(mShirtColor1b));
				osw.write("\n");
				osw.write(Integer.toString(mShirtColor2r));
				osw.write("\n");
				osw.write(Integer.toString(mShirtColor2g));
				osw.write("\n");
				osw.write(Integer.toString(mShirtColor2b));
				osw.write("\n");
				osw.write(Integer.toString(mShirtColor3r));
				osw.write("\n");
				osw.write(Integer.toString(mShirtColor3g));
				osw.write("\n");
				osw.write(Integer.toString(mShirtColor3b));
			
				osw.write("\n");
				osw.write(Integer.toString(mSockColor1r));
				osw.write("\n");
				osw.write(Integer.toString(mSockColor1g));
				osw.write("\n");
				osw.write(Integer.toString(mSockColor1b));
				osw.write("\n");
				osw.write(Integer.toString(mSockColor2r));
				osw.write("\n");
				osw.write(Integer.toString(mSockColor2g));
				osw.write("\n");
				osw.write(Integer.toString(mSockColor2b));
			
				osw.write("\n");
				osw.write(Integer.toString(mHairColor1r));
				osw.write("\n");
				osw.write(Integer.toString(mHairColor1g));
				osw.write("\n");
				osw.write(Integer.toString(mHairColor1b));
			
				osw.write("\n");
				osw.write(Integer.toString(mSkinColor1r));
				osw.write("\n");
				osw.write(Integer.toString(mSkinColor1g));
				osw.write("\n");
				osw.write(Integer.toString(mSkinColor1b));

				
				// Each array again writes mNewScoreCount lines. loadProfile reads exactly that
				// many per block, so the two counts must stay equal.
				for (i=0;i<mNewScoreCount;i++)
				{
					osw.write("\n");
					osw.write(Integer.toString(mBestGoal[i]));
				}
		
				osw.write("\n");
				osw.write(Integer.toString(mAvarage));
				osw.write("\n");
				osw.write(Integer.toString(mTotalScore));
				osw.write("\n");
				osw.write(Integer.toString(mTotalShots));

				for (i=0;i<mNewScoreCount;i++)
				{
					osw.write("\n");
					osw.write(Integer.toString(mReplayReady[i]));
				}
	
				for (i=0;i<mNewScoreCount;i++)
				{
					osw.write("\n");
					osw.write(Integer.toString(mWorldBestGoal[i]));
				}

				for (i=0;i<mNewScoreCount;i++)
				{
					osw.write("\n");
					osw.write(mWorldBestGoalNickName[i]);
				}

				for (i=0;i<mNewScoreCount;i++)
				{
					osw.write("\n");
					osw.write(mWorldBestGoalCountry[i]);
				}

				for (i=0;i<mNewScoreCount;i++)
				{
					osw.write("\n");
					osw.write(Integer.toString(mWorldBestGoalId[i]));
				}
		
				for (i=0;i<mNewScoreCount;i++)
				{
					osw.write("\n");
					osw.write(Integer.toString(mWorldBestAvarage[i]));
				}

		
				for (i=0;i<mNewScoreCount;i++)
				{
					osw.write("\n");
					osw.write(mWorldBestAvarageNickName[i]);
				}

				for (i=0;i<mNewScoreCount;i++)
				{
					osw.write("\n");
					osw.write(mWorldBestAvarageCountry[i]);
				}
			
				for (i=0;i<mNewScoreCount;i++)
				{
					osw.write("\n");
					osw.write(Integer.toString(mWorldBestTotalScore[i]));
				}

				for (i=0;i<mNewScoreCount;i++)
				{
					osw.write("\n");
					osw.write(mWorldBestTotalScoreNickName[i]);
				}

				for (i=0;i<mNewScoreCount;i++)
				{
					osw.write("\n");
					osw.write(mWorldBestTotalScoreCountry[i]);
				}
			
				// The same seven skill lines as the backup. A mismatch between the two writers
				// would only show up when loading from the backup.
				for (i=0;i<7;i++)
				{
					osw.write("\n");
					osw.write(mSkillStarOrderId[i]);
				}
				
				osw.write("\n");
				osw.write(Integer.toString(mPurchasedStars));
				osw.write("\n");
				osw.write(Integer.toString(mAvailableStars));
				osw.write("\n");
				osw.write(Integer.toString(mShotPowerStars));
				osw.write("\n");
				osw.write(Integer.toString(mSwerveStars));
				osw.write("\n");
				osw.write(Integer.toString(mPokerFaceStars));
				
				osw.write("\n");
				osw.write(Integer.toString(mLastReachedTournamentDifficulty));
				
				osw.write("\n");
				osw.write(Integer.toString(mSkinColorIndex));
			
				osw.write("\n");
				osw.write(Integer.toString(mShirtNumber));

				osw.write("\n");
				osw.write(Integer.toString(mLastReachedTournamentLevel));

				osw.write("\n");
				osw.write(mTodaysBestGoalScoreNickName);
			
				osw.write("\n");
				osw.write(mTodaysBestGoalScoreCountry);
			
				osw.write("\n");
				osw.write(Integer.toString(mTodaysBestGoalDate.mYear));
				osw.write("\n");
				osw.write(Integer.toString(mTodaysBestGoalDate.mMonth));
				osw.write("\n");
				osw.write(Integer.toString(mTodaysBestGoalDate.mDay));
			
				osw.write("\n");
				osw.write(Integer.toString(mTodaysBestGoal));
			
				osw.write("\n");
				osw.write(Integer.toString(mPlayerTodaysBestGoalDate.mYear));
				osw.write("\n");
				osw.write(Integer.toString(mPlayerTodaysBestGoalDate.mMonth));
				osw.write("\n");
				osw.write(Integer.toString(mPlayerTodaysBestGoalDate.mDay));
			
				osw.write("\n");
				osw.write(Integer.toString(mPlayerTodaysBestGoal));
			
				osw.write("\n");
				osw.write(Integer.toString(mTodaysReplayReady));
				
				osw.write("\n");
				osw.write(Integer.toString(mTodaysBestGoalId));
				
				osw.write("\n");
				// mMedals and the medal arrays come right after mTodaysBestGoalId, which is where
				// loadProfile expects them.
				osw.write(Integer.toString(mMedals));
				
				for (i=0;i<mNewScoreCount;i++)
				{
					osw.write("\n");
					osw.write(Integer.toString(mWorldBestMedals[i]));
				}

				for (i=0;i<mNewScoreCount;i++)
				{
					osw.write("\n");
					osw.write(mWorldBestMedalsNickName[i]);
				}
				
				for (i=0;i<mNewScoreCount;i++)
				{
					osw.write("\n");
					osw.write(mWorldBestMedalsCountry[i]);
				}

				osw.write("\n");
				osw.write(Integer.toString(mReserved1));
				osw.write("\n");
				osw.write(Integer.toString(mReserved2));
				osw.write("\n");
				osw.write(Integer.toString(mReserved3));
				osw.write("\n");
				osw.write(Integer.toString(mReserved4));
				osw.write("\n");
				
				// Flushing and closing here finish the main file. The backup, written just before,
				// already holds the same content.
				osw.flush();
				osw.close();
				
				Log.i("File dir","profile saved");
				
				return true;
			}

		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
		
		
	
		// Reached when saveBackUpProfile returned false, or when an IOException was caught while
		// writing the main file.
		return false;
	}

	/**
	 * Reads the V1.0 layout from the main file: no mTriedToOpen line, no replay block, five
	 * entries per record array, and nothing after mLastReachedTournamentLevel. Array slots 5 to 24
	 * keep their current values. Returns false on an empty file or an IOException. A
	 * NumberFormatException from a missing or non-numeric line is not caught here; when this
	 * method is reached through loadProfile, that method's catch turns it into false.
	 */
	boolean loadOlderProfile()
	{
		// Try-with-resources closes fIn on every exit, including the early return for an empty
		// file and any exception thrown by a parse.
		try (FileInputStream fIn = mContext.openFileInput("fcprofile.dat"))
		{
			InputStreamReader isr = new InputStreamReader(fIn);
			BufferedReader br = new BufferedReader(isr);

			int i;
			// readLine gives null only when the file has no characters at all. That is the one
			// malformed case checked before any field changes.
			String readString = br.readLine();
			if (readString == null)
				return false;
		
			// The comparison has an empty body, so any first line is accepted and parsing
			// continues with the V1.0 layout.
			if (readString.equals("Football Craft V 1.0 Profile"))
			{
			}
		
			readString = br.readLine();
			mAndroidID = readString;
			
			// With no mTriedToOpen line in V1.0, mSound directly follows mAndroidID, and
			// mTriedToOpen keeps its current value.
			mSound = Integer.parseInt(br.readLine());
			mGraphicsQuality = Integer.parseInt(br.readLine());
			mProVersion = Integer.parseInt(br.readLine());
			mMaxGameLevel = Integer.parseInt(br.readLine());
		
			readString = br.readLine();
			mNickName = readString;

			readString = br.readLine();
			mTeamName = readString;

			readString = br.readLine();
			mEmail = readString;
		
			readString = br.readLine();
			mCountry = readString;
			
			mShortType= Integer.parseInt(br.readLine());
			mShirtType= Integer.parseInt(br.readLine());
			mShortColor1r= Integer.parseInt(br.readLine());
			mShortColor1g= Integer.parseInt(br.readLine());
			mShortColor1b= Integer.parseInt(br.readLine());
			mShortColor2r= Integer.parseInt(br.readLine());
			mShortColor2g= Integer.parseInt(br.readLine());
			mShortColor2b= Integer.parseInt(br.readLine());
			
			mShirtColor1r= Integer.parseInt(br.readLine());
			mShirtColor1g= Integer.parseInt(br.readLine());
			mShirtColor1b= Integer.parseInt(br.readLine());
			mShirtColor2r= Integer.parseInt(br.readLine());
			mShirtColor2g= Integer.parseInt(br.readLine());
			mShirtColor2b= Integer.parseInt(br.readLine());
			mShirtColor3r= Integer.parseInt(br.readLine());
			mShirtColor3g= Integer.parseInt(br.readLine());
			mShirtColor3b= Integer.parseInt(br.readLine());
			
			mSockColor1r= Integer.parseInt(br.readLine());
			mSockColor1g= Integer.parseInt(br.readLine());
			mSockColor1b= Integer.parseInt(br.readLine());
			mSockColor2r= Integer.parseInt(br.readLine());
			mSockColor2g= Integer.parseInt(br.readLine());
			mSockColor2b= Integer.parseInt(br.readLine());
			
			mHairColor1r= Integer.parseInt(br.readLine());
			mHairColor1g= Integer.parseInt(br.readLine());
			mHairColor1b= Integer.parseInt(br.readLine());
			
			mSkinColor1r= Integer.parseInt(br.readLine());
			mSkinColor1g= Integer.parseInt(br.readLine());
			mSkinColor1b= Integer.parseInt(br.readLine());

			// Five entries are read into indices 0 to 4. Example: a 25-slot mBestGoal gets file
			// values in slots 0 to 4 and keeps slots 5 to 24 as they were. The next save writes
			// all 25.
			for (i=0;i<5;i++)
			{
				readString = br.readLine();
				mBestGoal[i] = Integer.parseInt(readString);		
			}
		
			// V1.0 has no mReplayReady block, so the world-best goal values start right after
			// mTotalShots.
			mAvarage = Integer.parseInt(br.readLine());
			mTotalScore= Integer.parseInt(br.readLine());
			mTotalShots= Integer.parseInt(br.readLine());
		
			for (i=0;i<5;i++)
			{
				readString = br.readLine();
				mWorldBestGoal[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<5;i++)
			{
				readString = br.readLine();
				mWorldBestGoalNickName[i] = readString;		
			}

			for (i=0;i<5;i++)
			{
				readString = br.readLine();
				mWorldBestGoalCountry[i] = readString;		
			}
		
			for (i=0;i<5;i++)
			{
				readString = br.readLine();
				mWorldBestGoalId[i] = Integer.parseInt(readString);		
			}
		
			for (i=0;i<5;i++)
			{
				readString = br.readLine();								
				mWorldBestAvarage[i] = Integer.parseInt(readString);		
			}

		
			for (i=0;i<5;i++)
			{
				readString = br.readLine();
				mWorldBestAvarageNickName[i] = readString;		
			}

			for (i=0;i<5;i++)
			{
				readString = br.readLine();
				mWorldBestAvarageCountry[i] = readString;		
			}
		
			for (i=0;i<5;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScore[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<5;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScoreNickName[i] = readString;		
			}

			for (i=0;i<5;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScoreCountry[i] = readString;		
			}
			
			// The seven skill lines and the star and progress values after them have the same
			// order in every layout, V1.0 included.
			for (i=0;i<7;i++)
			{
				readString = br.readLine();
				mSkillStarOrderId[i] = readString;		
			}
		
			mPurchasedStars = Integer.parseInt(br.readLine());
			mAvailableStars = Integer.parseInt(br.readLine());
			mShotPowerStars = Integer.parseInt(br.readLine());
			mSwerveStars = Integer.parseInt(br.readLine());
			mPokerFaceStars = Integer.parseInt(br.readLine());

			mLastReachedTournamentDifficulty = Integer.parseInt(br.readLine());

			mSkinColorIndex = Integer.parseInt(br.readLine());

			mShirtNumber = Integer.parseInt(br.readLine());

			mLastReachedTournamentLevel = Integer.parseInt(br.readLine());

			
			// Explicit closes before the try-with-resources close. Closing a FileInputStream a
			// second time does nothing.
			isr.close();
			fIn.close();
			
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			return false;
		}

		// The sound and graphics values just read are overwritten with 1. After a V1.0 load both
		// settings are always 1, whatever the file held.
		mGraphicsQuality = 1;
		mSound = 1;
		
		// Fields the V1.0 layout lacks get the same defaults createEmptyProfile uses, so the next
		// save writes defined values for them. mMedals and the medal arrays are not touched and
		// keep their current values.
		mPlayerTodaysBestGoalDate = new LDate();
		mPlayerTodaysBestGoal = 0;
		mTodaysBestGoalDate = new LDate();
		mTodaysBestGoalScoreNickName = "";
		mTodaysBestGoalScoreCountry = "US";
		mTodaysBestGoal = 0;
		mTodaysReplayReady = 0;
		mTodaysBestGoalId = 0;
		
		mReserved1 = 0;
		mReserved2 = 0;
		mReserved3 = 0;
		mReserved4 = 0;
		
		Log.i("File dir","Older Profile Loaded Succesfully");
				
		return true;
	}

	/**
	 * Performs the same V1.0 parse as loadOlderProfile but reads the backup file. Every step,
	 * default and failure case matches, so a change to one method has to be copied to the other.
	 */
	boolean loadOlderBackUpProfile()
	{
		try (FileInputStream fIn = mContext.openFileInput("fcbackupprofile.dat"))
		{
			InputStreamReader isr = new InputStreamReader(fIn);
			BufferedReader br = new BufferedReader(isr);

			int i;
			String readString = br.readLine();
			if (readString == null)
				return false;
		
			if (readString.equals("Football Craft V 1.0 Profile"))
			{
			}
		
			readString = br.readLine();
			mAndroidID = readString;
			
			// As in the main-file reader, mSound follows mAndroidID directly, because V1.0 has no
			// mTriedToOpen line.
			mSound = Integer.parseInt(br.readLine());
			mGraphicsQuality = Integer.parseInt(br.readLine());
			mProVersion = Integer.parseInt(br.readLine());
			mMaxGameLevel = Integer.parseInt(br.readLine());
		
			readString = br.readLine();
			mNickName = readString;

			readString = br.readLine();
			mTeamName = readString;

			readString = br.readLine();
			mEmail = readString;
		
			readString = br.readLine();
			mCountry = readString;
			
			mShortType= Integer.parseInt(br.readLine());
			mShirtType= Integer.parseInt(br.readLine());
			mShortColor1r= Integer.parseInt(br.readLine());
			mShortColor1g= Integer.parseInt(br.readLine());
			mShortColor1b= Integer.parseInt(br.readLine());
			mShortColor2r= Integer.parseInt(br.readLine());
			mShortColor2g= Integer.parseInt(br.readLine());
			mShortColor2b= Integer.parseInt(br.readLine());
			
			mShirtColor1r= Integer.parseInt(br.readLine());
			mShirtColor1g= Integer.parseInt(br.readLine());
			mShirtColor1b= Integer.parseInt(br.readLine());
			mShirtColor2r= Integer.parseInt(br.readLine());
			mShirtColor2g= Integer.parseInt(br.readLine());
			mShirtColor2b= Integer.parseInt(br.readLine());
			mShirtColor3r= Integer.parseInt(br.readLine());
			mShirtColor3g= Integer.parseInt(br.readLine());
			mShirtColor3b= Integer.parseInt(br.readLine());
			
			mSockColor1r= Integer.parseInt(br.readLine());
			mSockColor1g= Integer.parseInt(br.readLine());
			mSockColor1b= Integer.parseInt(br.readLine());
			mSockColor2r= Integer.parseInt(br.readLine());
			mSockColor2g= Integer.parseInt(br.readLine());
			mSockColor2b= Integer.parseInt(br.readLine());
			
			mHairColor1r= Integer.parseInt(br.readLine());
			mHairColor1g= Integer.parseInt(br.readLine());
			mHairColor1b= Integer.parseInt(br.readLine());
			
			mSkinColor1r= Integer.parseInt(br.readLine());
			mSkinColor1g= Integer.parseInt(br.readLine());
			mSkinColor1b= Integer.parseInt(br.readLine());

			for (i=0;i<5;i++)
			{
				readString = br.readLine();
				mBestGoal[i] = Integer.parseInt(readString);		
			}
		
			mAvarage = Integer.parseInt(br.readLine());
			mTotalScore= Integer.parseInt(br.readLine());
			mTotalShots= Integer.parseInt(br.readLine());
		
			for (i=0;i<5;i++)
			{
				readString = br.readLine();
				mWorldBestGoal[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<5;i++)
			{
				readString = br.readLine();
				mWorldBestGoalNickName[i] = readString;		
			}

			for (i=0;i<5;i++)
			{
				readString = br.readLine();
				mWorldBestGoalCountry[i] = readString;		
			}
		
			for (i=0;i<5;i++)
			{
				readString = br.readLine();
				mWorldBestGoalId[i] = Integer.parseInt(readString);		
			}
		
			for (i=0;i<5;i++)
			{
				readString = br.readLine();								
				mWorldBestAvarage[i] = Integer.parseInt(readString);		
			}

		
			for (i=0;i<5;i++)
			{
				readString = br.readLine();
				mWorldBestAvarageNickName[i] = readString;		
			}

			for (i=0;i<5;i++)
			{
				readString = br.readLine();
				mWorldBestAvarageCountry[i] = readString;		
			}
		
			for (i=0;i<5;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScore[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<5;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScoreNickName[i] = readString;		
			}

			for (i=0;i<5;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScoreCountry[i] = readString;		
			}
			
			for (i=0;i<7;i++)
			{
				readString = br.readLine();
				mSkillStarOrderId[i] = readString;		
			}
		
			mPurchasedStars = Integer.parseInt(br.readLine());
			mAvailableStars = Integer.parseInt(br.readLine());
			mShotPowerStars = Integer.parseInt(br.readLine());
			mSwerveStars = Integer.parseInt(br.readLine());
			mPokerFaceStars = Integer.parseInt(br.readLine());

			mLastReachedTournamentDifficulty = Integer.parseInt(br.readLine());

			mSkinColorIndex = Integer.parseInt(br.readLine());

			mShirtNumber = Integer.parseInt(br.readLine());

			mLastReachedTournamentLevel = Integer.parseInt(br.readLine());

			
			isr.close();
			fIn.close();
			
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			return false;
		}

		// The same overrides as loadOlderProfile: the file's sound and graphics values are
		// replaced by 1, and the fields missing from V1.0 get their defaults.
		mGraphicsQuality = 1;
		mSound = 1;
		
		mPlayerTodaysBestGoalDate = new LDate();
		mPlayerTodaysBestGoal = 0;
		mTodaysBestGoalDate = new LDate();
		mTodaysBestGoalScoreNickName = "";
		mTodaysBestGoalScoreCountry = "US";
		mTodaysBestGoal = 0;
		mTodaysReplayReady = 0;
		mTodaysBestGoalId = 0;
		
		mReserved1 = 0;
		mReserved2 = 0;
		mReserved3 = 0;
		mReserved4 = 0;
		
		Log.i("File dir","Older Backup Profile Loaded Succesfully");

		return true;
	}

	
	/**
	 * This is the entry point for loading the main file. It dispatches on the header line to the
	 * parser for that layout, and each older parser reopens the file from the start. A header that
	 * matches no branch, including V1.4, is parsed with the V1.4 layout below. Returns false if
	 * the file is empty or cut short (a line missing or not a number), or an IOException occurs.
	 */
	boolean loadProfile()
	{
		// openFileInput throws FileNotFoundException, a kind of IOException, when the main file
		// does not exist. The catch below then returns false before any field changes.
		try (FileInputStream fIn = mContext.openFileInput("fcprofile.dat"))
		{
			InputStreamReader isr = new InputStreamReader(fIn);
			BufferedReader br = new BufferedReader(isr);

			int i;
			// An empty file gives null here and returns false with every field still holding its
			// old value.
			String readString = br.readLine();
			if (readString == null)
				return false;
		

			// Each older branch closes this reader and stream first, because the older parser
			// opens its own stream on the same file and reads it again from the header. The call
			// sits inside this try, so a NumberFormatException from an older parser, which those
			// parsers do not catch, is caught below and becomes false. The older parser's result
			// is returned as is, so the game calls at the end of this method are skipped for it.
			if (readString.equals("Football Craft V 1.0 Profile"))
			{
				isr.close();
				fIn.close();
			
				return loadOlderProfile();
			}
			else if (readString.equals("Football Craft V 1.1 Profile"))
			{
				isr.close();
				fIn.close();
			
				return loadOlder2Profile();
			}
			else if (readString.equals("Football Craft V 1.2 Profile"))
			{
				isr.close();
				fIn.close();
			
				return loadOlder3Profile();
			}
			else if (readString.equals("Football Craft V 1.3 Profile"))
			{
				isr.close();
				fIn.close();
			
				return loadOlder4Profile();
			}
			else if (readString.equals("Football Craft V 1.4 Profile"))
			{
			}
			
			// From here the reader takes the 450 value lines of the V1.4 layout in exactly the
			// order saveProfile writes them.
			readString = br.readLine();
			mAndroidID = readString;

			// mTriedToOpen sits between mAndroidID and mSound in every layout except V1.0.
			mTriedToOpen = Integer.parseInt(br.readLine());
			
			mSound = Integer.parseInt(br.readLine());
			mGraphicsQuality = Integer.parseInt(br.readLine());
			mProVersion = Integer.parseInt(br.readLine());
			mMaxGameLevel = Integer.parseInt(br.readLine());

			
			readString = br.readLine();
			mNickName = readString;

			readString = br.readLine();
			mTeamName = readString;

			readString = br.readLine();
			mEmail = readString;
		
			readString = br.readLine();
			mCountry = readString;
			
			mShortType= Integer.parseInt(br.readLine());
			mShirtType= Integer.parseInt(br.readLine());
			mShortColor1r= Integer.parseInt(br.readLine());
			mShortColor1g= Integer.parseInt(br.readLine());
			mShortColor1b= Integer.parseInt(br.readLine());
			mShortColor2r= Integer.parseInt(br.readLine());
			mShortColor2g= Integer.parseInt(br.readLine());
			mShortColor2b= Integer.parseInt(br.readLine());
			
			mShirtColor1r= Integer.parseInt(br.readLine());
			mShirtColor1g= Integer.parseInt(br.readLine());
			mShirtColor1b= Integer.parseInt(br.readLine());
			mShirtColor2r= Integer.parseInt(br.readLine());
			mShirtColor2g= Integer.parseInt(br.readLine());
			mShirtColor2b= Integer.parseInt(br.readLine());
			mShirtColor3r= Integer.parseInt(br.readLine());
			mShirtColor3g= Integer.parseInt(br.readLine());
			mShirtColor3b= Integer.parseInt(br.readLine());
			
			mSockColor1r= Integer.parseInt(br.readLine());
			mSockColor1g= Integer.parseInt(br.readLine());
			mSockColor1b= Integer.parseInt(br.readLine());
			mSockColor2r= Integer.parseInt(br.readLine());
			mSockColor2g= Integer.parseInt(br.readLine());
			mSockColor2b= Integer.parseInt(br.readLine());
			
			mHairColor1r= Integer.parseInt(br.readLine());
			mHairColor1g= Integer.parseInt(br.readLine());
			mHairColor1b= Integer.parseInt(br.readLine());
			
			mSkinColor1r= Integer.parseInt(br.readLine());
			mSkinColor1g= Integer.parseInt(br.readLine());
			mSkinColor1b= Integer.parseInt(br.readLine());

			// All mNewScoreCount (25) entries are read here. The V1.1 to V1.3 readers read 10 per
			// array and the V1.0 reader reads 5.
			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mBestGoal[i] = Integer.parseInt(readString);		
			}
		
			mAvarage = Integer.parseInt(br.readLine());
			mTotalScore= Integer.parseInt(br.readLine());
			mTotalShots= Integer.parseInt(br.readLine());
		
			// The replay block follows the three totals with its own 25 lines, one per record
			// index.
			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mReplayReady[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoal[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				// String lines are stored as read. A line cut off by the end of the file yields
				// null here, and the next Integer.parseInt on a null line throws
				// NumberFormatException.
				mWorldBestGoalNickName[i] = readString;		
			}

			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoalCountry[i] = readString;		
			}
		
			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoalId[i] = Integer.parseInt(readString);		
			}
		
			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();								
				mWorldBestAvarage[i] = Integer.parseInt(readString);		
			}

		
			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestAvarageNickName[i] = readString;		
			}

			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestAvarageCountry[i] = readString;		
			}
		
			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScore[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScoreNickName[i] = readString;		
			}

			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScoreCountry[i] = readString;		
			}
			
			// The seven skill lines are stored as read, "none" included. Nothing here checks their
			// values.
			for (i=0;i<7;i++)
			{
				readString = br.readLine();
				mSkillStarOrderId[i] = readString;		
			}
		
			mPurchasedStars = Integer.parseInt(br.readLine());
			mAvailableStars = Integer.parseInt(br.readLine());
			mShotPowerStars = Integer.parseInt(br.readLine());
			mSwerveStars = Integer.parseInt(br.readLine());
			mPokerFaceStars = Integer.parseInt(br.readLine());

			mLastReachedTournamentDifficulty = Integer.parseInt(br.readLine());

			mSkinColorIndex = Integer.parseInt(br.readLine());

			mShirtNumber = Integer.parseInt(br.readLine());

			mLastReachedTournamentLevel = Integer.parseInt(br.readLine());
			
			// The name and country stored with mTodaysBestGoal start this part of the file. It is
			// present from the V1.2 layout on.
			readString = br.readLine();
			mTodaysBestGoalScoreNickName = readString;		
			
			readString = br.readLine();
			mTodaysBestGoalScoreCountry = readString;		
			
			readString = br.readLine();
			// Date parts are written into the existing LDate objects, not new ones, so any other
			// reference to these objects sees the new values.
			mTodaysBestGoalDate.mYear = Integer.parseInt(readString);
			
			readString = br.readLine();
			mTodaysBestGoalDate.mMonth = Integer.parseInt(readString);
			
			readString = br.readLine();
			mTodaysBestGoalDate.mDay = Integer.parseInt(readString);
			
			mTodaysBestGoal = Integer.parseInt(br.readLine());
			
			readString = br.readLine();
			mPlayerTodaysBestGoalDate.mYear = Integer.parseInt(readString);
			
			readString = br.readLine();
			mPlayerTodaysBestGoalDate.mMonth = Integer.parseInt(readString);
			
			readString = br.readLine();
			mPlayerTodaysBestGoalDate.mDay = Integer.parseInt(readString);
			
			mPlayerTodaysBestGoal = Integer.parseInt(br.readLine());
			
			mTodaysReplayReady = Integer.parseInt(br.readLine());
			
			mTodaysBestGoalId = Integer.parseInt(br.readLine());
			
			
			// The medal section begins here. It is present from V1.3 on and holds the count and
			// then three blocks of 25.
			mMedals = Integer.parseInt(br.readLine());

			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestMedals[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestMedalsNickName[i] = readString;		
			}
			
			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestMedalsCountry[i] = readString;		
			}
		
	
			// The reserved values are the last four lines. A file cut anywhere before them fails
			// on a parse and returns false, but the fields already assigned keep their new values,
			// because nothing is rolled back.
			mReserved1 = Integer.parseInt(br.readLine());
			mReserved2 = Integer.parseInt(br.readLine());
			mReserved3 = Integer.parseInt(br.readLine());
			mReserved4 = Integer.parseInt(br.readLine());
			
			isr.close();
			fIn.close();
			
		}
		catch (IOException | NumberFormatException ioe)
		{
			// NumberFormatException is caught together with IOException. This covers missing
			// lines, non-numeric lines and the same failures inside the older parsers called
			// above.
			ioe.printStackTrace();
			return false;
		}
		
		// Runs only after a complete V1.4 parse: the year, month and day of
		// mPlayerTodaysBestGoalDate and then mPlayerTodaysBestGoal go to game under ids 65, 66, 67
		// and 64. The V1.2 and V1.3 readers use the same ids.
		game.sendIntData(65, mPlayerTodaysBestGoalDate.mYear);
		game.sendIntData(66, mPlayerTodaysBestGoalDate.mMonth);
		game.sendIntData(67, mPlayerTodaysBestGoalDate.mDay);
		game.sendIntData(64, mPlayerTodaysBestGoal);
		
		return true;
	}

	/**
	 * Mirror of loadProfile for the backup file, with the same header dispatch, now to the BackUp
	 * variants of the older parsers. The V1.4 parse, the exception handling and the four game
	 * calls on success are also the same. Because saveProfile writes the backup first, this file
	 * can hold newer data than the main file when a main-file write failed.
	 */
	boolean loadBackUpProfile()
	{
		// A missing backup file makes openFileInput throw, which turns into false below.
		try (FileInputStream fIn = mContext.openFileInput("fcbackupprofile.dat"))
		{
			InputStreamReader isr = new InputStreamReader(fIn);
			BufferedReader br = new BufferedReader(isr);

			int i;
			String readString = br.readLine();
			if (readString == null)
				return false;
		

			// Older headers go only to the BackUp readers, so a backup load never reads the main
			// file.
			if (readString.equals("Football Craft V 1.0 Profile"))
			{
				isr.close();
				fIn.close();
			
				return loadOlderBackUpProfile();
			}
			else if (readString.equals("Football Craft V 1.1 Profile"))
			{
				isr.close();
				fIn.close();
			
				return loadOlder2BackUpProfile();
			}
			else if (readString.equals("Football Craft V 1.2 Profile"))
			{
				isr.close();
				fIn.close();
			
				return loadOlder3BackUpProfile();
			}
			else if (readString.equals("Football Craft V 1.3 Profile"))
			{
				isr.close();
				fIn.close();
			
				return loadOlder4BackUpProfile();
			}
			else if (readString.equals("Football Craft V 1.4 Profile"))
			{
			}
			
			// From here the parse matches loadProfile's V1.4 parse field for field.
			readString = br.readLine();
			mAndroidID = readString;

			mTriedToOpen = Integer.parseInt(br.readLine());
			
			mSound = Integer.parseInt(br.readLine());
			mGraphicsQuality = Integer.parseInt(br.readLine());
			mProVersion = Integer.parseInt(br.readLine());
			mMaxGameLevel = Integer.parseInt(br.readLine());

			
			readString = br.readLine();
			mNickName = readString;

			readString = br.readLine();
			mTeamName = readString;

			readString = br.readLine();
			mEmail = readString;
		
			readString = br.readLine();
			mCountry = readString;
			
			mShortType= Integer.parseInt(br.readLine());
			mShirtType= Integer.parseInt(br.readLine());
			mShortColor1r= Integer.parseInt(br.readLine());
			mShortColor1g= Integer.parseInt(br.readLine());
			mShortColor1b= Integer.parseInt(br.readLine());
			mShortColor2r= Integer.parseInt(br.readLine());
			mShortColor2g= Integer.parseInt(br.readLine());
			mShortColor2b= Integer.parseInt(br.readLine());
			
			mShirtColor1r= Integer.parseInt(br.readLine());
			mShirtColor1g= Integer.parseInt(br.readLine());
			mShirtColor1b= Integer.parseInt(br.readLine());
			mShirtColor2r= Integer.parseInt(br.readLine());
			mShirtColor2g= Integer.parseInt(br.readLine());
			mShirtColor2b= Integer.parseInt(br.readLine());
			mShirtColor3r= Integer.parseInt(br.readLine());
			mShirtColor3g= Integer.parseInt(br.readLine());
			mShirtColor3b= Integer.parseInt(br.readLine());
			
			mSockColor1r= Integer.parseInt(br.readLine());
			mSockColor1g= Integer.parseInt(br.readLine());
			mSockColor1b= Integer.parseInt(br.readLine());
			mSockColor2r= Integer.parseInt(br.readLine());
			mSockColor2g= Integer.parseInt(br.readLine());
			mSockColor2b= Integer.parseInt(br.readLine());
			
			mHairColor1r= Integer.parseInt(br.readLine());
			mHairColor1g= Integer.parseInt(br.readLine());
			mHairColor1b= Integer.parseInt(br.readLine());
			
			mSkinColor1r= Integer.parseInt(br.readLine());
			mSkinColor1g= Integer.parseInt(br.readLine());
			mSkinColor1b= Integer.parseInt(br.readLine());

			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mBestGoal[i] = Integer.parseInt(readString);		
			}
		
			mAvarage = Integer.parseInt(br.readLine());
			mTotalScore= Integer.parseInt(br.readLine());
			mTotalShots= Integer.parseInt(br.readLine());
		
			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mReplayReady[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoal[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoalNickName[i] = readString;		
			}

			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoalCountry[i] = readString;		
			}
		
			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoalId[i] = Integer.parseInt(readString);		
			}
		
			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();								
				mWorldBestAvarage[i] = Integer.parseInt(readString);		
			}

		
			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestAvarageNickName[i] = readString;		
			}

			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestAvarageCountry[i] = readString;		
			}
		
			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScore[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScoreNickName[i] = readString;		
			}

			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScoreCountry[i] = readString;		
			}
			
			for (i=0;i<7;i++)
			{
				readString = br.readLine();
				mSkillStarOrderId[i] = readString;		
			}
		
			mPurchasedStars = Integer.parseInt(br.readLine());
			mAvailableStars = Integer.parseInt(br.readLine());
			mShotPowerStars = Integer.parseInt(br.readLine());
			mSwerveStars = Integer.parseInt(br.readLine());
			mPokerFaceStars = Integer.parseInt(br.readLine());

			mLastReachedTournamentDifficulty = Integer.parseInt(br.readLine());

			mSkinColorIndex = Integer.parseInt(br.readLine());

			mShirtNumber = Integer.parseInt(br.readLine());

			mLastReachedTournamentLevel = Integer.parseInt(br.readLine());
			
			readString = br.readLine();
			mTodaysBestGoalScoreNickName = readString;		
			
			readString = br.readLine();
			mTodaysBestGoalScoreCountry = readString;		
			
			readString = br.readLine();
			mTodaysBestGoalDate.mYear = Integer.parseInt(readString);
			
			readString = br.readLine();
			mTodaysBestGoalDate.mMonth = Integer.parseInt(readString);
			
			readString = br.readLine();
			mTodaysBestGoalDate.mDay = Integer.parseInt(readString);
			
			mTodaysBestGoal = Integer.parseInt(br.readLine());
			
			readString = br.readLine();
			mPlayerTodaysBestGoalDate.mYear = Integer.parseInt(readString);
			
			readString = br.readLine();
			mPlayerTodaysBestGoalDate.mMonth = Integer.parseInt(readString);
			
			readString = br.readLine();
			mPlayerTodaysBestGoalDate.mDay = Integer.parseInt(readString);
			
			mPlayerTodaysBestGoal = Integer.parseInt(br.readLine());
			
			mTodaysReplayReady = Integer.parseInt(br.readLine());
			
			mTodaysBestGoalId = Integer.parseInt(br.readLine());
			
			
			mMedals = Integer.parseInt(br.readLine());

			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestMedals[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestMedalsNickName[i] = readString;		
			}
			
			for (i=0;i<mNewScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestMedalsCountry[i] = readString;		
			}
		
	
			// As in loadProfile, the four reserved lines end the parse, and a failure before them
			// leaves the fields read so far updated.
			mReserved1 = Integer.parseInt(br.readLine());
			mReserved2 = Integer.parseInt(br.readLine());
			mReserved3 = Integer.parseInt(br.readLine());
			mReserved4 = Integer.parseInt(br.readLine());

			
			isr.close();
			fIn.close();
			
		}
		catch (IOException | NumberFormatException ioe)
		{
			ioe.printStackTrace();
			return false;
		}
		
		// The same four game calls as loadProfile, made only after a complete V1.4 parse of the
		// backup file.
		game.sendIntData(65, mPlayerTodaysBestGoalDate.mYear);
		game.sendIntData(66, mPlayerTodaysBestGoalDate.mMonth);
		game.sendIntData(67, mPlayerTodaysBestGoalDate.mDay);
		game.sendIntData(64, mPlayerTodaysBestGoal);
		
		return true;
	}


	
	/**
	 * Reads the V1.3 layout from the main file: the V1.4 field order with mScoreCount (10) entries
	 * per record array, medal block included. It repeats loadProfile's dispatch for V1.0 to V1.2
	 * headers, so a direct call on an older file still reaches the matching parser. A V1.3 header,
	 * a V1.4 header or an unknown one is parsed here with the V1.3 layout. Returns false on an
	 * empty file or an IOException; NumberFormatException propagates.
	 */
	boolean loadOlder4Profile()
	{
		try (FileInputStream fIn = mContext.openFileInput("fcprofile.dat"))
		{
			InputStreamReader isr = new InputStreamReader(fIn);
			BufferedReader br = new BufferedReader(isr);

			int i;
			String readString = br.readLine();
			if (readString == null)
				return false;
		

			// These branches repeat loadProfile's. A V1.3 header lands in the empty branch and
			// falls through to the parse below.
			if (readString.equals("Football Craft V 1.0 Profile"))
			{
				isr.close();
				fIn.close();
			
				return loadOlderProfile();
			}
			else if (readString.equals("Football Craft V 1.1 Profile"))
			{
				isr.close();
				fIn.close();
			
				return loadOlder2Profile();
			}
			else if (readString.equals("Football Craft V 1.2 Profile"))
			{
				isr.close();
				fIn.close();
			
				return loadOlder3Profile();
			}
			else if (readString.equals("Football Craft V 1.3 Profile"))
			{
			}
			
			readString = br.readLine();
			mAndroidID = readString;

			mTriedToOpen = Integer.parseInt(br.readLine());
			
			mSound = Integer.parseInt(br.readLine());
			mGraphicsQuality = Integer.parseInt(br.readLine());
			mProVersion = Integer.parseInt(br.readLine());
			mMaxGameLevel = Integer.parseInt(br.readLine());

			
			readString = br.readLine();
			mNickName = readString;

			readString = br.readLine();
			mTeamName = readString;

			readString = br.readLine();
			mEmail = readString;
		
			readString = br.readLine();
			mCountry = readString;
			
			mShortType= Integer.parseInt(br.readLine());
			mShirtType= Integer.parseInt(br.readLine());
			mShortColor1r= Integer.parseInt(br.readLine());
			mShortColor1g= Integer.parseInt(br.readLine());
			mShortColor1b= Integer.parseInt(br.readLine());
			mShortColor2r= Integer.parseInt(br.readLine());
			mShortColor2g= Integer.parseInt(br.readLine());
			mShortColor2b= Integer.parseInt(br.readLine());
			
			mShirtColor1r= Integer.parseInt(br.readLine());
			mShirtColor1g= Integer.parseInt(br.readLine());
			mShirtColor1b= Integer.parseInt(br.readLine());
			mShirtColor2r= Integer.parseInt(br.readLine());
			mShirtColor2g= Integer.parseInt(br.readLine());
			mShirtColor2b= Integer.parseInt(br.readLine());
			mShirtColor3r= Integer.parseInt(br.readLine());
			mShirtColor3g= Integer.parseInt(br.readLine());
			mShirtColor3b= Integer.parseInt(br.readLine());
			
			mSockColor1r= Integer.parseInt(br.readLine());
			mSockColor1g= Integer.parseInt(br.readLine());
			mSockColor1b= Integer.parseInt(br.readLine());
			mSockColor2r= Integer.parseInt(br.readLine());
			mSockColor2g= Integer.parseInt(br.readLine());
			mSockColor2b= Integer.parseInt(br.readLine());
			
			mHairColor1r= Integer.parseInt(br.readLine());
			mHairColor1g= Integer.parseInt(br.readLine());
			mHairColor1b= Integer.parseInt(br.readLine());
			
			mSkinColor1r= Integer.parseInt(br.readLine());
			mSkinColor1g= Integer.parseInt(br.readLine());
			mSkinColor1b= Integer.parseInt(br.readLine());

			// Indices 0 to 9 are filled and slots 10 to 24 keep their current values. Example:
			// after a V1.3 load and a save, each mBestGoal block in the file has 25 lines, 10 from
			// the old file and 15 from memory.
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mBestGoal[i] = Integer.parseInt(readString);		
			}
		
			mAvarage = Integer.parseInt(br.readLine());
			mTotalScore= Integer.parseInt(br.readLine());
			mTotalShots= Integer.parseInt(br.readLine());
		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mReplayReady[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoal[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoalNickName[i] = readString;		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoalCountry[i] = readString;		
			}
		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoalId[i] = Integer.parseInt(readString);		
			}
		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();								
				mWorldBestAvarage[i] = Integer.parseInt(readString);		
			}

		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestAvarageNickName[i] = readString;		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestAvarageCountry[i] = readString;		
			}
		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScore[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScoreNickName[i] = readString;		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScoreCountry[i] = readString;		
			}
			
			for (i=0;i<7;i++)
			{
				readString = br.readLine();
				mSkillStarOrderId[i] = readString;		
			}
		
			mPurchasedStars = Integer.parseInt(br.readLine());
			mAvailableStars = Integer.parseInt(br.readLine());
			mShotPowerStars = Integer.parseInt(br.readLine());
			mSwerveStars = Integer.parseInt(br.readLine());
			mPokerFaceStars = Integer.parseInt(br.readLine());

			mLastReachedTournamentDifficulty = Integer.parseInt(br.readLine());

			mSkinColorIndex = Integer.parseInt(br.readLine());

			mShirtNumber = Integer.parseInt(br.readLine());

			mLastReachedTournamentLevel = Integer.parseInt(br.readLine());
			
			readString = br.readLine();
			mTodaysBestGoalScoreNickName = readString;		
			
			readString = br.readLine();
			mTodaysBestGoalScoreCountry = readString;		
			
			readString = br.readLine();
			mTodaysBestGoalDate.mYear = Integer.parseInt(readString);
			
			readString = br.readLine();
			mTodaysBestGoalDate.mMonth = Integer.parseInt(readString);
			
			readString = br.readLine();
			mTodaysBestGoalDate.mDay = Integer.parseInt(readString);
			
			mTodaysBestGoal = Integer.parseInt(br.readLine());
			
			readString = br.readLine();
			mPlayerTodaysBestGoalDate.mYear = Integer.parseInt(readString);
			
			readString = br.readLine();
			mPlayerTodaysBestGoalDate.mMonth = Integer.parseInt(readString);
			
			readString = br.readLine();
			mPlayerTodaysBestGoalDate.mDay = Integer.parseInt(readString);
			
			mPlayerTodaysBestGoal = Integer.parseInt(br.readLine());
			
			mTodaysReplayReady = Integer.parseInt(br.readLine());
			
			mTodaysBestGoalId = Integer.parseInt(br.readLine());
			
			
			mMedals = Integer.parseInt(br.readLine());

			// The medal arrays also have 10 entries each in this layout, read into indices 0 to 9.
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestMedals[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestMedalsNickName[i] = readString;		
			}
			
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestMedalsCountry[i] = readString;		
			}
		
	
			// The reserved values end the V1.3 layout, just as they end V1.4.
			mReserved1 = Integer.parseInt(br.readLine());
			mReserved2 = Integer.parseInt(br.readLine());
			mReserved3 = Integer.parseInt(br.readLine());
			mReserved4 = Integer.parseInt(br.readLine());

			isr.close();
			fIn.close();
			
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			return false;
		}
		
		// The same four game calls as loadProfile. When loadProfile dispatched here, it returns
		// this method's result and does not make the calls a second time.
		game.sendIntData(65, mPlayerTodaysBestGoalDate.mYear);
		game.sendIntData(66, mPlayerTodaysBestGoalDate.mMonth);
		game.sendIntData(67, mPlayerTodaysBestGoalDate.mDay);
		game.sendIntData(64, mPlayerTodaysBestGoal);

		return true;
	}

	/**
	 * Backup-file twin of loadOlder4Profile, with the same V1.3 layout, dispatch and results. Its
	 * older branches go to the BackUp readers, so data is never mixed between the two files.
	 */
	boolean loadOlder4BackUpProfile()
	{
		try (FileInputStream fIn = mContext.openFileInput("fcbackupprofile.dat"))
		{
			InputStreamReader isr = new InputStreamReader(fIn);
			BufferedReader br = new BufferedReader(isr);

			int i;
			String readString = br.readLine();
			if (readString == null)
				return false;
		

			// Same header checks as loadOlder4Profile. A V1.3 or any later or unknown header falls
			// through to the V1.3 parse.
			if (readString.equals("Football Craft V 1.0 Profile"))
			{
				isr.close();
				fIn.close();
			
				return loadOlderBackUpProfile();
			}
			else if (readString.equals("Football Craft V 1.1 Profile"))
			{
				isr.close();
				fIn.close();
			
				return loadOlder2BackUpProfile();
			}
			else if (readString.equals("Football Craft V 1.2 Profile"))
			{
				isr.close();
				fIn.close();
			
				return loadOlder3BackUpProfile();
			}
			else if (readString.equals("Football Craft V 1.3 Profile"))
			{
			}
			
			readString = br.readLine();
			mAndroidID = readString;

			mTriedToOpen = Integer.parseInt(br.readLine());
			
			mSound = Integer.parseInt(br.readLine());
			mGraphicsQuality = Integer.parseInt(br.readLine());
			mProVersion = Integer.parseInt(br.readLine());
			mMaxGameLevel = Integer.parseInt(br.readLine());

			
			readString = br.readLine();
			mNickName = readString;

			readString = br.readLine();
			mTeamName = readString;

			readString = br.readLine();
			mEmail = readString;
		
			readString = br.readLine();
			mCountry = readString;
			
			mShortType= Integer.parseInt(br.readLine());
			mShirtType= Integer.parseInt(br.readLine());
			mShortColor1r= Integer.parseInt(br.readLine());
			mShortColor1g= Integer.parseInt(br.readLine());
			mShortColor1b= Integer.parseInt(br.readLine());
			mShortColor2r= Integer.parseInt(br.readLine());
			mShortColor2g= Integer.parseInt(br.readLine());
			mShortColor2b= Integer.parseInt(br.readLine());
			
			mShirtColor1r= Integer.parseInt(br.readLine());
			mShirtColor1g= Integer.parseInt(br.readLine());
			mShirtColor1b= Integer.parseInt(br.readLine());
			mShirtColor2r= Integer.parseInt(br.readLine());
			mShirtColor2g= Integer.parseInt(br.readLine());
			mShirtColor2b= Integer.parseInt(br.readLine());
			mShirtColor3r= Integer.parseInt(br.readLine());
			mShirtColor3g= Integer.parseInt(br.readLine());
			mShirtColor3b= Integer.parseInt(br.readLine());
			
			mSockColor1r= Integer.parseInt(br.readLine());
			mSockColor1g= Integer.parseInt(br.readLine());
			mSockColor1b= Integer.parseInt(br.readLine());
			mSockColor2r= Integer.parseInt(br.readLine());
			mSockColor2g= Integer.parseInt(br.readLine());
			mSockColor2b= Integer.parseInt(br.readLine());
			
			mHairColor1r= Integer.parseInt(br.readLine());
			mHairColor1g= Integer.parseInt(br.readLine());
			mHairColor1b= Integer.parseInt(br.readLine());
			
			mSkinColor1r= Integer.parseInt(br.readLine());
			mSkinColor1g= Integer.parseInt(br.readLine());
			mSkinColor1b= Integer.parseInt(br.readLine());

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mBestGoal[i] = Integer.parseInt(readString);		
			}
		
			mAvarage = Integer.parseInt(br.readLine());
			mTotalScore= Integer.parseInt(br.readLine());
			mTotalShots= Integer.parseInt(br.readLine());
		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mReplayReady[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoal[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoalNickName[i] = readString;		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoalCountry[i] = readString;		
			}
		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoalId[i] = Integer.parseInt(readString);		
			}
		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();								
				mWorldBestAvarage[i] = Integer.parseInt(readString);		
			}

		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestAvarageNickName[i] = readString;		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestAvarageCountry[i] = readString;		
			}
		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScore[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScoreNickName[i] = readString;		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScoreCountry[i] = readString;		
			}
			
			for (i=0;i<7;i++)
			{
				readString = br.readLine();
				mSkillStarOrderId[i] = readString;		
			}
		
			mPurchasedStars = Integer.parseInt(br.readLine());
			mAvailableStars = Integer.parseInt(br.readLine());
			mShotPowerStars = Integer.parseInt(br.readLine());
			mSwerveStars = Integer.parseInt(br.readLine());
			mPokerFaceStars = Integer.parseInt(br.readLine());

			mLastReachedTournamentDifficulty = Integer.parseInt(br.readLine());

			mSkinColorIndex = Integer.parseInt(br.readLine());

			mShirtNumber = Integer.parseInt(br.readLine());

			mLastReachedTournamentLevel = Integer.parseInt(br.readLine());
			
			readString = br.readLine();
			mTodaysBestGoalScoreNickName = readString;		
			
			readString = br.readLine();
			mTodaysBestGoalScoreCountry = readString;		
			
			readString = br.readLine();
			mTodaysBestGoalDate.mYear = Integer.parseInt(readString);
			
			readString = br.readLine();
			mTodaysBestGoalDate.mMonth = Integer.parseInt(readString);
			
			readString = br.readLine();
			mTodaysBestGoalDate.mDay = Integer.parseInt(readString);
			
			mTodaysBestGoal = Integer.parseInt(br.readLine());
			
			readString = br.readLine();
			mPlayerTodaysBestGoalDate.mYear = Integer.parseInt(readString);
			
			readString = br.readLine();
			mPlayerTodaysBestGoalDate.mMonth = Integer.parseInt(readString);
			
			readString = br.readLine();
			mPlayerTodaysBestGoalDate.mDay = Integer.parseInt(readString);
			
			mPlayerTodaysBestGoal = Integer.parseInt(br.readLine());
			
			mTodaysReplayReady = Integer.parseInt(br.readLine());
			
			mTodaysBestGoalId = Integer.parseInt(br.readLine());
			
			
			mMedals = Integer.parseInt(br.readLine());

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestMedals[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestMedalsNickName[i] = readString;		
			}
			
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestMedalsCountry[i] = readString;		
			}
		
	
			mReserved1 = Integer.parseInt(br.readLine());
			mReserved2 = Integer.parseInt(br.readLine());
			mReserved3 = Integer.parseInt(br.readLine());
			mReserved4 = Integer.parseInt(br.readLine());

			
			isr.close();
			fIn.close();
			
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			return false;
		}
		
		// Runs only after a complete V1.3 parse of the backup file. The ids and values are the
		// same as in the main-file reader.
		game.sendIntData(65, mPlayerTodaysBestGoalDate.mYear);
		game.sendIntData(66, mPlayerTodaysBestGoalDate.mMonth);
		game.sendIntData(67, mPlayerTodaysBestGoalDate.mDay);
		game.sendIntData(64, mPlayerTodaysBestGoal);

		return true;
	}

	/**
	 * Reads the V1.2 layout: like V1.3, with 10 entries per record array and the fields from
	 * mTodaysBestGoalScoreNickName through mTodaysBestGoalId, but without mMedals and the medal
	 * arrays. V1.0 and V1.1 headers are passed on; a V1.2 header or any other is parsed here.
	 * Returns false on an empty file or an IOException; NumberFormatException propagates.
	 */
	boolean loadOlder3Profile()
	{
		try (FileInputStream fIn = mContext.openFileInput("fcprofile.dat"))
		{
			InputStreamReader isr = new InputStreamReader(fIn);
			BufferedReader br = new BufferedReader(isr);

			int i;
			String readString = br.readLine();
			if (readString == null)
				return false;
		

			// Only the two older layouts are dispatched. Every other header, V1.3 and V1.4
			// included, is read with the V1.2 layout.
			if (readString.equals("Football Craft V 1.0 Profile"))
			{
				isr.close();
				fIn.close();
			
				return loadOlderProfile();
			}
			else if (readString.equals("Football Craft V 1.1 Profile"))
			{
				isr.close();
				fIn.close();
			
				return loadOlder2Profile();
			}
			else if (readString.equals("Football Craft V 1.2 Profile"))
			{
			}
			
			readString = br.readLine();
			mAndroidID = readString;

			mTriedToOpen = Integer.parseInt(br.readLine());
			
			mSound = Integer.parseInt(br.readLine());
			mGraphicsQuality = Integer.parseInt(br.readLine());
			mProVersion = Integer.parseInt(br.readLine());
			mMaxGameLevel = Integer.parseInt(br.readLine());

			
			readString = br.readLine();
			mNickName = readString;

			readString = br.readLine();
			mTeamName = readString;

			readString = br.readLine();
			mEmail = readString;
		
			readString = br.readLine();
			mCountry = readString;
			
			mShortType= Integer.parseInt(br.readLine());
			mShirtType= Integer.parseInt(br.readLine());
			mShortColor1r= Integer.parseInt(br.readLine());
			mShortColor1g= Integer.parseInt(br.readLine());
			mShortColor1b= Integer.parseInt(br.readLine());
			mShortColor2r= Integer.parseInt(br.readLine());
			mShortColor2g= Integer.parseInt(br.readLine());
			mShortColor2b= Integer.parseInt(br.readLine());
			
			mShirtColor1r= Integer.parseInt(br.readLine());
			mShirtColor1g= Integer.parseInt(br.readLine());
			mShirtColor1b= Integer.parseInt(br.readLine());
			mShirtColor2r= Integer.parseInt(br.readLine());
			mShirtColor2g= Integer.parseInt(br.readLine());
			mShirtColor2b= Integer.parseInt(br.readLine());
			mShirtColor3r= Integer.parseInt(br.readLine());
			mShirtColor3g= Integer.parseInt(br.readLine());
			mShirtColor3b= Integer.parseInt(br.readLine());
			
			mSockColor1r= Integer.parseInt(br.readLine());
			mSockColor1g= Integer.parseInt(br.readLine());
			mSockColor1b= Integer.parseInt(br.readLine());
			mSockColor2r= Integer.parseInt(br.readLine());
			mSockColor2g= Integer.parseInt(br.readLine());
			mSockColor2b= Integer.parseInt(br.readLine());
			
			mHairColor1r= Integer.parseInt(br.readLine());
			mHairColor1g= Integer.parseInt(br.readLine());
			mHairColor1b= Integer.parseInt(br.readLine());
			
			mSkinColor1r= Integer.parseInt(br.readLine());
			mSkinColor1g= Integer.parseInt(br.readLine());
			mSkinColor1b= Integer.parseInt(br.readLine());

			// Ten entries per record array, as in V1.1 and V1.3. Slots 10 to 24 keep their current
			// values.
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mBestGoal[i] = Integer.parseInt(readString);		
			}
		
			mAvarage = Integer.parseInt(br.readLine());
			mTotalScore= Integer.parseInt(br.readLine());
			mTotalShots= Integer.parseInt(br.readLine());
		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mReplayReady[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoal[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoalNickName[i] = readString;		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoalCountry[i] = readString;		
			}
		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoalId[i] = Integer.parseInt(readString);		
			}
		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();								
				mWorldBestAvarage[i] = Integer.parseInt(readString);		
			}

		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestAvarageNickName[i] = readString;		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestAvarageCountry[i] = readString;		
			}
		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScore[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScoreNickName[i] = readString;		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScoreCountry[i] = readString;		
			}
			
			for (i=0;i<7;i++)
			{
				readString = br.readLine();
				mSkillStarOrderId[i] = readString;		
			}
		
			mPurchasedStars = Integer.parseInt(br.readLine());
			mAvailableStars = Integer.parseInt(br.readLine());
			mShotPowerStars = Integer.parseInt(br.readLine());
			mSwerveStars = Integer.parseInt(br.readLine());
			mPokerFaceStars = Integer.parseInt(br.readLine());

			mLastReachedTournamentDifficulty = Integer.parseInt(br.readLine());

			mSkinColorIndex = Integer.parseInt(br.readLine());

			mShirtNumber = Integer.parseInt(br.readLine());

			mLastReachedTournamentLevel = Integer.parseInt(br.readLine());
			
			readString = br.readLine();
			mTodaysBestGoalScoreNickName = readString;		
			
			readString = br.readLine();
			mTodaysBestGoalScoreCountry = readString;		
			
			readString = br.readLine();
			mTodaysBestGoalDate.mYear = Integer.parseInt(readString);
			
			readString = br.readLine();
			mTodaysBestGoalDate.mMonth = Integer.parseInt(readString);
			
			readString = br.readLine();
			mTodaysBestGoalDate.mDay = Integer.parseInt(readString);
			
			mTodaysBestGoal = Integer.parseInt(br.readLine());
			
			readString = br.readLine();
			mPlayerTodaysBestGoalDate.mYear = Integer.parseInt(readString);
			
			readString = br.readLine();
			mPlayerTodaysBestGoalDate.mMonth = Integer.parseInt(readString);
			
			readString = br.readLine();
			mPlayerTodaysBestGoalDate.mDay = Integer.parseInt(readString);
			
			mPlayerTodaysBestGoal = Integer.parseInt(br.readLine());
			
			mTodaysReplayReady = Integer.parseInt(br.readLine());
			
			mTodaysBestGoalId = Integer.parseInt(br.readLine());
			
			// V1.2 has no medal lines, so the four reserved values come straight after
			// mTodaysBestGoalId, and mMedals and the medal arrays keep their current values.
			mReserved1 = Integer.parseInt(br.readLine());
			mReserved2 = Integer.parseInt(br.readLine());
			mReserved3 = Integer.parseInt(br.readLine());
			mReserved4 = Integer.parseInt(br.readLine());

			isr.close();
			fIn.close();
			
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			return false;
		}
		
		// The same four game calls as the V1.3 and V1.4 readers, made only after a complete parse.
		game.sendIntData(65, mPlayerTodaysBestGoalDate.mYear);
		game.sendIntData(66, mPlayerTodaysBestGoalDate.mMonth);
		game.sendIntData(67, mPlayerTodaysBestGoalDate.mDay);
		game.sendIntData(64, mPlayerTodaysBestGoal);
		
		return true;
	}
	
	/**
	 * Backup-file twin of loadOlder3Profile, with the same V1.2 layout and results. Its older
	 * branches go to the BackUp readers.
	 */
	boolean loadOlder3BackUpProfile()
	{
		try (FileInputStream fIn = mContext.openFileInput("fcbackupprofile.dat"))
		{
			InputStreamReader isr = new InputStreamReader(fIn);
			BufferedReader br = new BufferedReader(isr);

			int i;
			String readString = br.readLine();
			if (readString == null)
				return false;
		

			if (readString.equals("Football Craft V 1.0 Profile"))
			{
				isr.close();
				fIn.close();
			
				return loadOlderBackUpProfile();
			}
			else if (readString.equals("Football Craft V 1.1 Profile"))
			{
				isr.close();
				fIn.close();
			
				return loadOlder2BackUpProfile();
			}
			else if (readString.equals("Football Craft V 1.2 Profile"))
			{
			}
			
			readString = br.readLine();
			mAndroidID = readString;

			mTriedToOpen = Integer.parseInt(br.readLine());
			
			mSound = Integer.parseInt(br.readLine());
			mGraphicsQuality = Integer.parseInt(br.readLine());
			mProVersion = Integer.parseInt(br.readLine());
			mMaxGameLevel = Integer.parseInt(br.readLine());

			
			readString = br.readLine();
			mNickName = readString;

			readString = br.readLine();
			mTeamName = readString;

			readString = br.readLine();
			mEmail = readString;
		
			readString = br.readLine();
			mCountry = readString;
			
			mShortType= Integer.parseInt(br.readLine());
			mShirtType= Integer.parseInt(br.readLine());
			mShortColor1r= Integer.parseInt(br.readLine());
			mShortColor1g= Integer.parseInt(br.readLine());
			mShortColor1b= Integer.parseInt(br.readLine());
			mShortColor2r= Integer.parseInt(br.readLine());
			mShortColor2g= Integer.parseInt(br.readLine());
			mShortColor2b= Integer.parseInt(br.readLine());
			
			mShirtColor1r= Integer.parseInt(br.readLine());
			mShirtColor1g= Integer.parseInt(br.readLine());
			mShirtColor1b= Integer.parseInt(br.readLine());
			mShirtColor2r= Integer.parseInt(br.readLine());
			mShirtColor2g= Integer.parseInt(br.readLine());
			mShirtColor2b= Integer.parseInt(br.readLine());
			mShirtColor3r= Integer.parseInt(br.readLine());
			mShirtColor3g= Integer.parseInt(br.readLine());
			mShirtColor3b= Integer.parseInt(br.readLine());
			
			mSockColor1r= Integer.parseInt(br.readLine());
			mSockColor1g= Integer.parseInt(br.readLine());
			mSockColor1b= Integer.parseInt(br.readLine());
			mSockColor2r= Integer.parseInt(br.readLine());
			mSockColor2g= Integer.parseInt(br.readLine());
			mSockColor2b= Integer.parseInt(br.readLine());
			
			mHairColor1r= Integer.parseInt(br.readLine());
			mHairColor1g= Integer.parseInt(br.readLine());
			mHairColor1b= Integer.parseInt(br.readLine());
			
			mSkinColor1r= Integer.parseInt(br.readLine());
			mSkinColor1g= Integer.parseInt(br.readLine());
			mSkinColor1b= Integer.parseInt(br.readLine());

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mBestGoal[i] = Integer.parseInt(readString);		
			}
		
			mAvarage = Integer.parseInt(br.readLine());
			mTotalScore= Integer.parseInt(br.readLine());
			mTotalShots= Integer.parseInt(br.readLine());
		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mReplayReady[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoal[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoalNickName[i] = readString;		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoalCountry[i] = readString;		
			}
		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoalId[i] = Integer.parseInt(readString);		
			}
		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();								
				mWorldBestAvarage[i] = Integer.parseInt(readString);		
			}

		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestAvarageNickName[i] = readString;		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestAvarageCountry[i] = readString;		
			}
		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScore[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScoreNickName[i] = readString;		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScoreCountry[i] = readString;		
			}
			
			for (i=0;i<7;i++)
			{
				readString = br.readLine();
				mSkillStarOrderId[i] = readString;		
			}
		
			mPurchasedStars = Integer.parseInt(br.readLine());
			mAvailableStars = Integer.parseInt(br.readLine());
			mShotPowerStars = Integer.parseInt(br.readLine());
			mSwerveStars = Integer.parseInt(br.readLine());
			mPokerFaceStars = Integer.parseInt(br.readLine());

			mLastReachedTournamentDifficulty = Integer.parseInt(br.readLine());

			mSkinColorIndex = Integer.parseInt(br.readLine());

			mShirtNumber = Integer.parseInt(br.readLine());

			mLastReachedTournamentLevel = Integer.parseInt(br.readLine());
			
			readString = br.readLine();
			mTodaysBestGoalScoreNickName = readString;		
			
			readString = br.readLine();
			mTodaysBestGoalScoreCountry = readString;		
			
			readString = br.readLine();
			mTodaysBestGoalDate.mYear = Integer.parseInt(readString);
			
			readString = br.readLine();
			mTodaysBestGoalDate.mMonth = Integer.parseInt(readString);
			
			readString = br.readLine();
			mTodaysBestGoalDate.mDay = Integer.parseInt(readString);
			
			mTodaysBestGoal = Integer.parseInt(br.readLine());
			
			readString = br.readLine();
			mPlayerTodaysBestGoalDate.mYear = Integer.parseInt(readString);
			
			readString = br.readLine();
			mPlayerTodaysBestGoalDate.mMonth = Integer.parseInt(readString);
			
			readString = br.readLine();
			mPlayerTodaysBestGoalDate.mDay = Integer.parseInt(readString);
			
			mPlayerTodaysBestGoal = Integer.parseInt(br.readLine());
			
			mTodaysReplayReady = Integer.parseInt(br.readLine());
			
			mTodaysBestGoalId = Integer.parseInt(br.readLine());
			
			// As in loadOlder3Profile, the reserved values follow mTodaysBestGoalId directly, and
			// the medal fields are left unchanged.
			mReserved1 = Integer.parseInt(br.readLine());
			mReserved2 = Integer.parseInt(br.readLine());
			mReserved3 = Integer.parseInt(br.readLine());
			mReserved4 = Integer.parseInt(br.readLine());

			isr.close();
			fIn.close();
			
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			return false;
		}
		
		game.sendIntData(65, mPlayerTodaysBestGoalDate.mYear);
		game.sendIntData(66, mPlayerTodaysBestGoalDate.mMonth);
		game.sendIntData(67, mPlayerTodaysBestGoalDate.mDay);
		game.sendIntData(64, mPlayerTodaysBestGoal);
		
		return true;
	}

	
	/**
	 * Reads the V1.1 layout: the V1.0 fields plus mTriedToOpen and the mReplayReady block, 10
	 * entries per record array, ending at mLastReachedTournamentLevel. A V1.0 header goes to
	 * loadOlderProfile; any other header is parsed here. Unlike loadOlderProfile, the sound and
	 * graphics values read from the file are kept. Returns false on an empty file or an
	 * IOException; NumberFormatException propagates.
	 */
	boolean loadOlder2Profile()
	{
		try (FileInputStream fIn = mContext.openFileInput("fcprofile.dat"))
		{
			InputStreamReader isr = new InputStreamReader(fIn);
			BufferedReader br = new BufferedReader(isr);

			int i;
			String readString = br.readLine();
			if (readString == null)
				return false;
		

			// This is the only dispatch branch. A V1.1 header falls through the empty branch, and
			// so does any later or unknown header.
			if (readString.equals("Football Craft V 1.0 Profile"))
			{
				isr.close();
				fIn.close();
			
				return loadOlderProfile();
			}
			else if (readString.equals("Football Craft V 1.1 Profile"))
			{
			}
			
			readString = br.readLine();
			mAndroidID = readString;

			// V1.1 is the first layout with this line, which is why the V1.0 reader differs from
			// here on.
			mTriedToOpen = Integer.parseInt(br.readLine());
			
			mSound = Integer.parseInt(br.readLine());
			mGraphicsQuality = Integer.parseInt(br.readLine());
			mProVersion = Integer.parseInt(br.readLine());
			mMaxGameLevel = Integer.parseInt(br.readLine());

			
			readString = br.readLine();
			mNickName = readString;

			readString = br.readLine();
			mTeamName = readString;

			readString = br.readLine();
			mEmail = readString;
		
			readString = br.readLine();
			mCountry = readString;
			
			mShortType= Integer.parseInt(br.readLine());
			mShirtType= Integer.parseInt(br.readLine());
			mShortColor1r= Integer.parseInt(br.readLine());
			mShortColor1g= Integer.parseInt(br.readLine());
			mShortColor1b= Integer.parseInt(br.readLine());
			mShortColor2r= Integer.parseInt(br.readLine());
			mShortColor2g= Integer.parseInt(br.readLine());
			mShortColor2b= Integer.parseInt(br.readLine());
			
			mShirtColor1r= Integer.parseInt(br.readLine());
			mShirtColor1g= Integer.parseInt(br.readLine());
			mShirtColor1b= Integer.parseInt(br.readLine());
			mShirtColor2r= Integer.parseInt(br.readLine());
			mShirtColor2g= Integer.parseInt(br.readLine());
			mShirtColor2b= Integer.parseInt(br.readLine());
			mShirtColor3r= Integer.parseInt(br.readLine());
			mShirtColor3g= Integer.parseInt(br.readLine());
			mShirtColor3b= Integer.parseInt(br.readLine());
			
			mSockColor1r= Integer.parseInt(br.readLine());
			mSockColor1g= Integer.parseInt(br.readLine());
			mSockColor1b= Integer.parseInt(br.readLine());
			mSockColor2r= Integer.parseInt(br.readLine());
			mSockColor2g= Integer.parseInt(br.readLine());
			mSockColor2b= Integer.parseInt(br.readLine());
			
			mHairColor1r= Integer.parseInt(br.readLine());
			mHairColor1g= Integer.parseInt(br.readLine());
			mHairColor1b= Integer.parseInt(br.readLine());
			
			mSkinColor1r= Integer.parseInt(br.readLine());
			mSkinColor1g= Integer.parseInt(br.readLine());
			mSkinColor1b= Integer.parseInt(br.readLine());

			// Ten entries per array, into indices 0 to 9. Slots 10 to 24 keep whatever they held.
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mBestGoal[i] = Integer.parseInt(readString);		
			}
		
			mAvarage = Integer.parseInt(br.readLine());
			mTotalScore= Integer.parseInt(br.readLine());
			mTotalShots= Integer.parseInt(br.readLine());
		
			// The replay block follows mTotalShots with 10 lines, in the same position it has in
			// V1.2 to V1.4.
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mReplayReady[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoal[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoalNickName[i] = readString;		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoalCountry[i] = readString;		
			}
		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoalId[i] = Integer.parseInt(readString);		
			}
		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();								
				mWorldBestAvarage[i] = Integer.parseInt(readString);		
			}

		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestAvarageNickName[i] = readString;		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestAvarageCountry[i] = readString;		
			}
		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScore[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScoreNickName[i] = readString;		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScoreCountry[i] = readString;		
			}
			
			for (i=0;i<7;i++)
			{
				readString = br.readLine();
				mSkillStarOrderId[i] = readString;		
			}
		
			mPurchasedStars = Integer.parseInt(br.readLine());
			mAvailableStars = Integer.parseInt(br.readLine());
			mShotPowerStars = Integer.parseInt(br.readLine());
			mSwerveStars = Integer.parseInt(br.readLine());
			mPokerFaceStars = Integer.parseInt(br.readLine());

			mLastReachedTournamentDifficulty = Integer.parseInt(br.readLine());

			mSkinColorIndex = Integer.parseInt(br.readLine());

			mShirtNumber = Integer.parseInt(br.readLine());

			// mLastReachedTournamentLevel is the last line of a V1.1 file. Any further lines are
			// never read.
			mLastReachedTournamentLevel = Integer.parseInt(br.readLine());
			
			isr.close();
			fIn.close();
			
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			return false;
		}

		// Fields the V1.1 layout lacks get createEmptyProfile's defaults. mMedals and the medal
		// arrays are not reset and keep their current values.
		mPlayerTodaysBestGoalDate = new LDate();
		mPlayerTodaysBestGoal = 0;
		mTodaysBestGoalDate = new LDate();
		mTodaysBestGoalScoreNickName = "";
		mTodaysBestGoalScoreCountry = "US";
		mTodaysBestGoal = 0;
		mTodaysReplayReady = 0;
		mTodaysBestGoalId = 0;

		mReserved1 = 0;
		mReserved2 = 0;
		mReserved3 = 0;
		mReserved4 = 0;
		
		// Returns true without any game calls. Only the V1.2 and later readers make those.
		return true;
	}

	/**
	 * Backup-file twin of loadOlder2Profile, with the same V1.1 layout, defaults and results. A
	 * V1.0 header goes to loadOlderBackUpProfile.
	 */
	boolean loadOlder2BackUpProfile()
	{
		try (FileInputStream fIn = mContext.openFileInput("fcbackupprofile.dat"))
		{
			InputStreamReader isr = new InputStreamReader(fIn);
			BufferedReader br = new BufferedReader(isr);

			int i;
			String readString = br.readLine();
			if (readString == null)
				return false;
		

			if (readString.equals("Football Craft V 1.0 Profile"))
			{
				isr.close();
				fIn.close();
			
				return loadOlderBackUpProfile();
			}
			else if (readString.equals("Football Craft V 1.1 Profile"))
			{
			}
			
			readString = br.readLine();
			mAndroidID = readString;

			mTriedToOpen = Integer.parseInt(br.readLine());
			
			mSound = Integer.parseInt(br.readLine());
			mGraphicsQuality = Integer.parseInt(br.readLine());
			mProVersion = Integer.parseInt(br.readLine());
			mMaxGameLevel = Integer.parseInt(br.readLine());

			
			readString = br.readLine();
			mNickName = readString;

			readString = br.readLine();
			mTeamName = readString;

			readString = br.readLine();
			mEmail = readString;
		
			readString = br.readLine();
			mCountry = readString;
			
			mShortType= Integer.parseInt(br.readLine());
			mShirtType= Integer.parseInt(br.readLine());
			mShortColor1r= Integer.parseInt(br.readLine());
			mShortColor1g= Integer.parseInt(br.readLine());
			mShortColor1b= Integer.parseInt(br.readLine());
			mShortColor2r= Integer.parseInt(br.readLine());
			mShortColor2g= Integer.parseInt(br.readLine());
			mShortColor2b= Integer.parseInt(br.readLine());
			
			mShirtColor1r= Integer.parseInt(br.readLine());
			mShirtColor1g= Integer.parseInt(br.readLine());
			mShirtColor1b= Integer.parseInt(br.readLine());
			mShirtColor2r= Integer.parseInt(br.readLine());
			mShirtColor2g= Integer.parseInt(br.readLine());
			mShirtColor2b= Integer.parseInt(br.readLine());
			mShirtColor3r= Integer.parseInt(br.readLine());
			mShirtColor3g= Integer.parseInt(br.readLine());
			mShirtColor3b= Integer.parseInt(br.readLine());
			
			mSockColor1r= Integer.parseInt(br.readLine());
			mSockColor1g= Integer.parseInt(br.readLine());
			mSockColor1b= Integer.parseInt(br.readLine());
			mSockColor2r= Integer.parseInt(br.readLine());
			mSockColor2g= Integer.parseInt(br.readLine());
			mSockColor2b= Integer.parseInt(br.readLine());
			
			mHairColor1r= Integer.parseInt(br.readLine());
			mHairColor1g= Integer.parseInt(br.readLine());
			mHairColor1b= Integer.parseInt(br.readLine());
			
			mSkinColor1r= Integer.parseInt(br.readLine());
			mSkinColor1g= Integer.parseInt(br.readLine());
			mSkinColor1b= Integer.parseInt(br.readLine());

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mBestGoal[i] = Integer.parseInt(readString);		
			}
		
			mAvarage = Integer.parseInt(br.readLine());
			mTotalScore= Integer.parseInt(br.readLine());
			mTotalShots= Integer.parseInt(br.readLine());
		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mReplayReady[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoal[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoalNickName[i] = readString;		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoalCountry[i] = readString;		
			}
		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestGoalId[i] = Integer.parseInt(readString);		
			}
		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();								
				mWorldBestAvarage[i] = Integer.parseInt(readString);		
			}

		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestAvarageNickName[i] = readString;		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestAvarageCountry[i] = readString;		
			}
		
			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScore[i] = Integer.parseInt(readString);		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScoreNickName[i] = readString;		
			}

			for (i=0;i<mScoreCount;i++)
			{
				readString = br.readLine();
				mWorldBestTotalScoreCountry[i] = readString;		
			}
			
			for (i=0;i<7;i++)
			{
				readString = br.readLine();
				mSkillStarOrderId[i] = readString;		
			}
		
			mPurchasedStars = Integer.parseInt(br.readLine());
			mAvailableStars = Integer.parseInt(br.readLine());
			mShotPowerStars = Integer.parseInt(br.readLine());
			mSwerveStars = Integer.parseInt(br.readLine());
			mPokerFaceStars = Integer.parseInt(br.readLine());

			mLastReachedTournamentDifficulty = Integer.parseInt(br.readLine());

			mSkinColorIndex = Integer.parseInt(br.readLine());

			mShirtNumber = Integer.parseInt(br.readLine());

			mLastReachedTournamentLevel = Integer.parseInt(br.readLine());
			
			isr.close();
			fIn.close();
			
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
			return false;
		}

		// The same defaults as in loadOlder2Profile, set only after a complete parse of the backup
		// file.
		mPlayerTodaysBestGoalDate = new LDate();
		mPlayerTodaysBestGoal = 0;
		mTodaysBestGoalDate = new LDate();
		mTodaysBestGoalScoreNickName = "";
		mTodaysBestGoalScoreCountry = "US";
		mTodaysBestGoal = 0;
		mTodaysReplayReady = 0;
		mTodaysBestGoalId = 0;

		mReserved1 = 0;
		mReserved2 = 0;
		mReserved3 = 0;
		mReserved4 = 0;
		
		return true;
	}

	
	/**
	 * Deletes the backup file first and the main file only if that worked. Context.deleteFile
	 * returns false when a file cannot be removed, including when it does not exist. Example: with
	 * no backup file this returns false and the main file stays in place.
	 */
	boolean deleteProfile()
	{
		if (deleteBackUpProfile() ==false)
			return false;
		
		// The result is true only when both files were removed. If this delete fails after the
		// backup is gone, the result is false and only the main file remains.
		if (mContext.deleteFile("fcprofile.dat")==true)
			return true;
		
		return false;
	}
	/**
	 * Removes the backup file alone. Returns true if the file existed and was deleted.
	 */
	boolean deleteBackUpProfile()
	{
		if (mContext.deleteFile("fcbackupprofile.dat")==true)
			return true;
		
		return false;
	}

	/**
	 * Stores the index and sets the three mSkinColor1 values from a fixed table. Index 0, and any
	 * value outside 1 to 3, keeps the first triple. Example: index 3 gives 178, 130, 107, while
	 * index 7 gives 220, 162, 133 and mSkinColorIndex still holds 7. Nothing is passed to game
	 * here; sendEditPlayerColors does that.
	 */
	void setSkinColorIndex(int aSkinColorIndex)
	{
		mSkinColorIndex = aSkinColorIndex;

		// The default triple is set first, so each check below only needs to override it. The
		// checks are separate ifs, not else-ifs, but at most one of them can match a single index.
		mSkinColor1r= 220;
		mSkinColor1g= 162;
		mSkinColor1b= 133;
		if (mSkinColorIndex==1)
		{
			mSkinColor1r= 134;
			mSkinColor1g= 98;
			mSkinColor1b= 81;
		
		}
		if (mSkinColorIndex==2)
		{
			mSkinColor1r= 255;
			mSkinColor1g= 188;
			mSkinColor1b= 154;
		
		}
		if (mSkinColorIndex==3)
		{
			mSkinColor1r= 178;
			mSkinColor1g= 130;
			mSkinColor1b= 107;
		}
		
	}
	
	/**
	 * Sets every persisted field to a starting value, so that a first saveProfile writes a
	 * complete file without null strings. Record arrays are reset only in their first mScoreCount
	 * (10) slots. Slots 10 to 24 keep what they held, which on a fresh Profile are the
	 * constructor's blank records. Nothing is saved here; the caller has to call saveProfile.
	 */
	void createEmptyProfile()
	{
		int i;
		
		mAndroidID = Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		
		mMaxGameLevel =0;
		mNickName = "Player";
		mTeamName = "FC Ankara";
		mEmail = "";
	
		// Locale.getCountry returns the locale's region code, or an empty string when the locale
		// has none. An empty string is then saved as the country line.
		mCountry = mContext.getResources().getConfiguration().locale.getCountry();
		
		mShortType = 1;
		mShirtType = 1;
		mShortColor1r = 25;
		mShortColor1g = 25;
		mShortColor1b = 150;
		mShortColor2r = 25;
		mShortColor2g = 25;
		mShortColor2b = 150;
		mShirtColor1r = 164;
		mShirtColor1g = 25;
		mShirtColor1b = 25;
		mShirtColor2r = 235;
		mShirtColor2g = 235;
		mShirtColor2b = 235;
		mShirtColor3r = 0;
		mShirtColor3g = 0;
		mShirtColor3b = 0;
		mSockColor1r = 25;
		mSockColor1g = 25;
		mSockColor1b = 150;
		mSockColor2r = 255;
		mSockColor2g = 255;
		mSockColor2b = 255;
		mHairColor1r = 40;
		mHairColor1g = 40;
		mHairColor1b = 40;
		
		// setSkinColorIndex fills the three skin values from index 0, so they are not assigned
		// directly here.
		mSkinColorIndex = 0;
		
		setSkinColorIndex(mSkinColorIndex);

		mShirtNumber = 10;

		mAvarage = 0;
		mTotalScore = 0;
		mTotalShots = 0;
		mMedals = 0;
		
		// The loop stops at mScoreCount (10), not mNewScoreCount (25). Example: a Profile that
		// loaded a V1.4 file and then calls this method still holds its old values in slots 10 to
		// 24.
		for (i=0;i<mScoreCount;i++)
		{
			mBestGoal[i] = 0;
		
			mWorldBestGoal[i] = 0;
			mWorldBestGoalNickName[i] = "";
			mWorldBestGoalCountry[i] = "US";
			mWorldBestGoalId[i] = 0;
		
			mWorldBestAvarage[i] = 0;
			mWorldBestAvarageNickName[i] = "";
			mWorldBestAvarageCountry[i] = "US";
		
			mWorldBestTotalScore[i] = 0;
			mWorldBestTotalScoreNickName[i] = "";
			mWorldBestTotalScoreCountry[i] = "US";
			
			mReplayReady[i] = 0;
			
			mWorldBestMedals[i] = 0;
			mWorldBestMedalsNickName[i] = "";
			mWorldBestMedalsCountry[i] = "US";
				
		}
		
		// Filled with "none" so the writers never meet a null entry in this array.
		for (i=0;i<7;i++)
		{
			mSkillStarOrderId[i] = "none";		
		}
	
		mPurchasedStars = 0;
		// mAvailableStars starts at 1, while the purchased count and the three per-skill star
		// counts start at 0.
		mAvailableStars = 1;
		mShotPowerStars = 0;
		mSwerveStars = 0;
		mPokerFaceStars = 0;
		mLastReachedTournamentDifficulty = 0;

		mLastReachedTournamentLevel = 0;

		mTriedToOpen = 0;
		
		mProVersion = 0;
		mGraphicsQuality = 1;
		mSound = 1;
		if (mProVersion == 1)
			mAvailableStars = 3;
			
		// Fresh LDate objects for both dates. The V1.2 and later readers then write their parts in
		// place.
		mPlayerTodaysBestGoalDate = new LDate();
		mPlayerTodaysBestGoal = 0;
		mTodaysBestGoalDate = new LDate();
		mTodaysBestGoalScoreNickName = "";
		mTodaysBestGoalScoreCountry = "US";
		mTodaysBestGoal = 0;
		mTodaysReplayReady = 0;
		mTodaysBestGoalId = 0;

		mReserved1 = 0;
		mReserved2 = 0;
		mReserved3 = 0;
		mReserved4 = 0;
		
	
	}
	/**
	 * Passes the appearance fields, shirt number, names and a few score values to game.sendIntData
	 * and game.sendStringData, each under a fixed numeric id. Ids 4 and 5 take the two type
	 * values. Ids 6 to 32 take the 27 colour values in the order the file stores them: shorts,
	 * shirt, socks, hair, skin.
	 */
	void sendEditPlayerColors()
	{
		game.sendIntData(4, mShortType);
		game.sendIntData(5, mShirtType);
		game.sendIntData(6, mShortColor1r);
		game.sendIntData(7, mShortColor1g);
		game.sendIntData(8, mShortColor1b);
		game.sendIntData(9, mShortColor2r);
		game.sendIntData(10, mShortColor2g);
		game.sendIntData(11, mShortColor2b);
		game.sendIntData(12, mShirtColor1r);
		game.sendIntData(13, mShirtColor1g);
		game.sendIntData(14, mShirtColor1b);
		game.sendIntData(15, mShirtColor2r);
		game.sendIntData(16, mShirtColor2g);
		game.sendIntData(17, mShirtColor2b);
		game.sendIntData(18, mShirtColor3r);
		game.sendIntData(19, mShirtColor3g);
		game.sendIntData(20, mShirtColor3b);
		game.sendIntData(21, mSockColor1r);
		game.sendIntData(22, mSockColor1g);
		game.sendIntData(23, mSockColor1b);
		game.sendIntData(24, mSockColor2r);
		game.sendIntData(25, mSockColor2g);
		game.sendIntData(26, mSockColor2b);
		game.sendIntData(27, mHairColor1r);
		game.sendIntData(28, mHairColor1g);
		game.sendIntData(29, mHairColor1b);
		
		game.sendIntData(30, mSkinColor1r);
		game.sendIntData(31, mSkinColor1g);
		game.sendIntData(32, mSkinColor1b);
	
	
		// Id 33 carries mShirtNumber. The two strings use ids 34 and 37, which are not
		// consecutive.
		game.sendIntData(33, mShirtNumber);
		game.sendStringData(34, mNickName);
		game.sendStringData(37, mTeamName);
	
		// Only the first five mBestGoal entries are sent: index 0 under id 49, indices 1 to 4
		// under ids 53 to 56. Ids 50 and 51 carry mTotalShots and mTotalScore below.
		game.sendIntData(49, mBestGoal[0]);
		game.sendIntData(53, mBestGoal[1]);
		game.sendIntData(54, mBestGoal[2]);
		game.sendIntData(55, mBestGoal[3]);
		game.sendIntData(56, mBestGoal[4]);
	
	
		game.sendIntData(50, mTotalShots);
		game.sendIntData(51, mTotalScore);
	}
	
	public String mAndroidID;
	/**
	 * Persisted from V1.1 on. A V1.0 load leaves it unchanged.
	 */
	public int mTriedToOpen;
	/**
	 * Set to 1 by createEmptyProfile and forced to 1 after a V1.0 load. Otherwise it comes from
	 * the file.
	 */
	public int mSound;
	public int mGraphicsQuality;
	/**
	 * Set to 0 by createEmptyProfile. Otherwise this class only loads and saves it.
	 */
	public int mProVersion;
	public int mMaxGameLevel;
	public String mNickName;
	public String mTeamName;
	public String mEmail;
	/**
	 * The locale region code on a new profile, which may be empty. Otherwise the value read from
	 * the file.
	 */
	public String mCountry;
	/** Index of mCountry in Flags.mFlagNames; not written to the profile file. */
	public int mCountryIndex;
	/**
	 * Written, read and sent to game just before the colour triples. Ids 4 and 5 are the two type
	 * values.
	 */
	public int mShortType;
	public int mShirtType;
	public int mShortColor1r;
	public int mShortColor1g;
	public int mShortColor1b;
	public int mShortColor2r;
	public int mShortColor2g;
	public int mShortColor2b;
	public int mShirtColor1r;
	public int mShirtColor1g;
	public int mShirtColor1b;
	public int mShirtColor2r;
	public int mShirtColor2g;
	public int mShirtColor2b;
	public int mShirtColor3r;
	public int mShirtColor3g;
	public int mShirtColor3b;
	public int mSockColor1r;
	public int mSockColor1g;
	public int mSockColor1b;
	public int mSockColor2r;
	public int mSockColor2g;
	public int mSockColor2b;
	public int mHairColor1r;
	public int mHairColor1g;
	public int mHairColor1b;
	/**
	 * Derived from mSkinColorIndex by setSkinColorIndex, but saved and loaded on their own.
	 */
	public int mSkinColor1r;
	public int mSkinColor1g;
	public int mSkinColor1b;
	/**
	 * Length mNewScoreCount (25). sendEditPlayerColors reads indices 0 to 4.
	 */
	public int[] mBestGoal;
	public int mAvarage;
	public int mTotalScore;
	public int mTotalShots;
	/**
	 * Absent from V1.0 files. A V1.0 load leaves it unchanged.
	 */
	public int[] mReplayReady;
	/**
	 * mWorldBestGoal and the three arrays after it form one table, matched by index. The average,
	 * total-score and medal tables below use the same parallel layout, without an id array.
	 */
	public int[] mWorldBestGoal;
	public String[] mWorldBestGoalNickName;
	public String[] mWorldBestGoalCountry;
	public int[] mWorldBestGoalId;
	public int[] mWorldBestAvarage;
	public String[] mWorldBestAvarageNickName;
	public String[] mWorldBestAvarageCountry;
	public int[] mWorldBestTotalScore;
	public String[] mWorldBestTotalScoreNickName;
	public String[] mWorldBestTotalScoreCountry;
	/**
	 * Seven entries, all set to "none" by createEmptyProfile and read back as stored.
	 */
	public String[] mSkillStarOrderId;
	public int mPurchasedStars;
	public int mAvailableStars;
	public int mShotPowerStars;
	public int mSwerveStars;
	public int mPokerFaceStars;
	public int mLastReachedTournamentDifficulty;
	public int mSkinColorIndex;
	public int mShirtNumber;
	public int mLastReachedTournamentLevel;
	/**
	 * Replaced by a new LDate in the constructor, in createEmptyProfile and after V1.0 and V1.1
	 * loads. Filled in place by the V1.2 and later loaders.
	 */
	public LDate mPlayerTodaysBestGoalDate;
	public int mPlayerTodaysBestGoal;
	
	public LDate mTodaysBestGoalDate;
	public String mTodaysBestGoalScoreNickName;
	public String mTodaysBestGoalScoreCountry;
	public int mTodaysBestGoal;
	public int mTodaysReplayReady;
	public int mTodaysBestGoalId;
	
	/**
	 * Persisted from V1.3 on. Loaders for earlier layouts leave it and the medal arrays unchanged.
	 */
	public int mMedals;
	public int[] mWorldBestMedals;
	public String[] mWorldBestMedalsNickName;
	public String[] mWorldBestMedalsCountry; 
	
	/**
	 * 10: entries per record array in V1.1 to V1.3 files.
	 */
	public int mScoreCount;
	/**
	 * 25: the length of every record array and the number of entries per array in V1.4 files.
	 */
	public int mNewScoreCount;
	
	/**
	 * Persisted from V1.2 on. Set to 0 by createEmptyProfile and by the V1.0 and V1.1 loaders. No
	 * other code in this class reads them.
	 */
	public int mReserved1;
	public int mReserved2;
	public int mReserved3;
	public int mReserved4;
	
	/**
	 * Used for openFileInput, openFileOutput and deleteFile, the settings lookup and the locale.
	 * Every file method needs it to be non-null.
	 */
	public Context mContext;
}
