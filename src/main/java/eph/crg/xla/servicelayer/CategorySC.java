/*
 * Downloads the category list as XML and rewrites the local category store through CategoriesDAO,
 * pairing each category-id with the category-name after it and inserting the pair with status 1.
 * Every failure is swallowed, so the caller gets no signal of success or failure.
 */
package eph.crg.xla.servicelayer;

import android.content.Context;

import eph.crg.xla.controller.CategoriesDAO;
import eph.crg.xla.model.CategoryTO;
import eph.crg.xla.utility.XLAGlobalProperties;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class CategorySC {
	public static void getAllCategories(Context context) {
		CategoriesDAO categoryDAO = new CategoriesDAO();
		try {

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();

			URL url = new URL(XLAGlobalProperties.URLCATEGORY);

			HttpURLConnection httpURLConnection = (HttpURLConnection) url
					.openConnection();
			InputStream is = httpURLConnection.getInputStream();
			// the old categories are cleared only once the reply has come
			categoryDAO.resetAllCategory(context);

			parser.setInput(is, null);
			int eventType = parser.getEventType();
			CategoryTO category = null;
			// flag is 1 while an id is waiting for its name and 0 otherwise; a name met while it
			// is 0 is skipped, and its text passes through the loop as an ordinary event.
			int flag = 0;

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:

					break;

				case XmlPullParser.START_TAG:
					// A category-id starts a new category; an id without a name is dropped by the
					// next one.
					if (parser.getName().equalsIgnoreCase("category-id")) {
						try {
							category = new CategoryTO();
							category.setCategoryId(parser.nextText().toString());
							flag = 1;
						} catch (Exception ex) {

						}

					} else if (parser.getName()
							.equalsIgnoreCase("category-name")) {
						try {
							// only store a name that follows a read id
							if (flag == 1) {
								category.setCategoryStatus(1);
								category.setCategoryName(parser.nextText()
										.toString());
								 
								// Each pair is written as soon as its name is read, so a failure
								// later in the document leaves the earlier categories stored and
								// the rest missing, since the reset has already run.
								categoryDAO.insertCategory(context,
										category.getCategoryId(),
										category.getCategoryName(),
										category.getCategoryStatus());
								flag = 0;
							}

						} catch (Exception ex) {

						}

					}

					break;
				case XmlPullParser.END_TAG:

					break;

				}

				eventType = parser.next();
			}
			is.close();
			httpURLConnection.disconnect();

		} catch (Exception e) {

		}
	}
}
