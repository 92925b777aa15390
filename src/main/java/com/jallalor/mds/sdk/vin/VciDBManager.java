/*
 * Looks up and maintains the SQLite databases kept under the VCIPATH work directory. There is one
 * shared route database that maps the first 8 VIN characters to a country and brand, and one
 * activepath database per country and brand that holds function paths, model captions and system
 * codes. Each lookup opens a DbManager through DBUtils, runs a selector, tags the rows with
 * country and brand, and closes the database; failures are printed and come back as empty, null or
 * false results. getVciPaths(vin) fans out from the route rows to each brand database. updateDB
 * installs a downloaded package: it swaps the brand database, merges the route tables in one
 * transaction, and then records the RouteInfo.
 */
package com.jallalor.mds.sdk.vin;

import com.jallalor.dbutils.DbManager;
import com.jallalor.dbutils.db.sqlite.WhereBuilder;
import com.jallalor.dbutils.ex.DbException;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.scan.bean.ActivateFunctionPath;
import com.jallalor.mds.sdk.scan.bean.FunctionPathFromId;
import com.jallalor.mds.sdk.scan.bean.ModelCaptionInfo;
import com.jallalor.mds.sdk.vin.bean.RouteInfo;
import com.jallalor.mds.sdk.vin.bean.RouteMenu;
import com.jallalor.mds.sdk.vin.bean.RouteRow;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public class VciDBManager {
    /**
     * Folder name appended to WorkPath.mProjectPath with no separator added between them, so
     * mProjectPath has to end with a separator for the paths below to be valid.
     */
    public static final String ROOT_DIR_NAME = "VCIPATH";

    /**
     * route.db sits directly in the root directory, and every country and brand pair gets its own
     * activepath.db two folders below it.
     */
    public static final String DB_ACTIVE_NAME = "activepath.db";
    public static final String DB_ROUTE_NAME = "route.db";
    public static final String TABLE_ROUTE = "route";
    public static final String TABLE_ROUTE_MENU = "menu";
    public static final String TABLE_ACTIVE = "activepath";
    public static final String TABLE_MODEL_CAPTION = "caption";
    public static final String TABLE_SYSTEM_ID = "systemId";

    /**
     * Key handed to every DBUtils.getManager call in this class and used as the target key when
     * updateDB re-writes a downloaded database.
     */
    public static String getPwd() {
        return "";
    }

    /**
     * Recomputed on each call and printed to stdout, so every database open logs the root path;
     * later changes to mProjectPath take effect at once.
     */
    public static String getRootDir() {
        String rootPath = WorkPath.mProjectPath + ROOT_DIR_NAME + File.separator;
        System.out.println("###getRootDir:" + rootPath);
        return rootPath;
    }

    public static String getRouteDBPath() {
        String routeDBPath = getRootDir() + DB_ROUTE_NAME;
        return routeDBPath;
    }

    /**
     * Opens a new manager on each call; callers own it and must close it.
     */
    public static DbManager getRouteDB() {
        return DBUtils.getManager(getRouteDBPath(), getPwd());
    }

    /**
     * Like getRouteDB, returns a fresh manager per call that the caller closes; a null result is
     * treated by every caller as "skip the query".
     */
    public static DbManager getVciDB(String country, String brand) {
        String vciDBPath = getVciDBPath(country, brand);
        return DBUtils.getManager(vciDBPath, getPwd());
    }

    /**
     * 返回当前路径数据库(包含全路径)
     */
    public static String getVciDBPath(String country, String brand) {
        String dbDir = getVciDBDir(country, brand);
        String dbPath = dbDir + DB_ACTIVE_NAME;
        return dbPath;
    }

    /**
     * 返回当前路径目录
     */
    public static String getVciDBDir(String country, String brand) {
        // Example: country "CN" and brand "VW" give root + "CN/VW/", and getVciDBPath appends
        // "activepath.db" to that.
        String dbDir = getRootDir() + country + File.separator + brand + File.separator;
        return dbDir;
    }

    /**
     * Finds a brand's function paths for a VIN by matching the 8-character prefix and then
     * filtering on the production year. Matched rows are tagged with country and brand.
     */
    public static List<ActivateFunctionPath> getVciPaths(String vin, String country, String brand) {
        List<ActivateFunctionPath> pathList = new ArrayList<ActivateFunctionPath>();
        // VINs shorter than 10 characters are rejected before any database access, which also
        // keeps the substring below in range.
        if (vin == null || vin.length() < 10) {
            return pathList;
        }
        try {
            DbManager okDB = getVciDB(country, brand);
            if (okDB != null) {
                try {
                // The lookup key is the first 8 VIN characters, the same key used in the route
                // table by getVciPaths(vin) and checkContainsVin.
                String vds = vin.substring(0, 8);
                String productionDate = VinParser.getCarProductionDateSub(vin);
                List<ActivateFunctionPath> activeList = okDB.selector(ActivateFunctionPath.class).where("vds", "=", vds).findAll();
                if (activeList != null) {
                    for (ActivateFunctionPath cp : activeList) {
                        if (productionDate != null) {
                            // Each row's scope is used as a regular expression that the whole date
                            // string must match, because String.matches does a full match rather
                            // than a substring search. Rows whose scope is null would throw here.
                            if (productionDate.matches(cp.getScope())) {
                                cp.setCountry(country);
                                cp.setBrand(brand);
                                pathList.add(cp);
                            }
                        }
                    }
                    //如果当前年份查询结果为空，则应匹配下一年
                    if (productionDate != null && pathList.size() == 0) {
                        // The retry runs only when the current year matched no row, and it reuses
                        // the same rows. For example, a date "2014" with no matching scope is
                        // tried again as "2015". A non-numeric date throws NumberFormatException,
                        // which this method does not catch.
                        productionDate = String.valueOf(Integer.valueOf(productionDate) + 1);
                        for (ActivateFunctionPath cp : activeList) {
                            if (productionDate.matches(cp.getScope())) {
                                cp.setCountry(country);
                                cp.setBrand(brand);
                                pathList.add(cp);
                            }
                        }
                    }
                }
                } finally {
                    // The finally block closes the database even when a query or the year parsing
                    // throws.
                    okDB.close();
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pathList;
    }

    /**
     * Substring search on systemCode. FunctionPathFromId rows are turned into ActivateFunctionPath
     * objects that carry only the caption, action path, country and brand.
     */
    public static List<ActivateFunctionPath> getVciPathsLikeID(String id, String country, String brand) {
        List<ActivateFunctionPath> pathList = new ArrayList<>();
        if (id == null) {
            return pathList;
        }
        try {
            DbManager okDB = getVciDB(country, brand);
            if (okDB != null) {
                // The id is wrapped as "%id%", so "12" matches codes such as "A12B". Any % or _
                // inside id also acts as a LIKE wildcard.
                List<FunctionPathFromId> activeList = okDB.selector(FunctionPathFromId.class)
                        .where("systemCode", "like", "%" + id + "%")
                        .findAll();
                if (activeList != null && activeList.size() > 0) {
                    for (FunctionPathFromId cp : activeList) {
                        ActivateFunctionPath acp = new ActivateFunctionPath();
                        acp.setCaption(cp.getSystemName());
                        acp.setActionPath(cp.getVciPath());
                        acp.setCountry(country);
                        acp.setBrand(brand);
                        pathList.add(acp);
                    }
                }
                okDB.close();
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pathList;
    }

    /**
     * Exact-match variant for a comma-separated list of system codes. It runs one query per code
     * and appends the results in list order.
     */
    public static List<ActivateFunctionPath> getVciPathsByID(String ids, String country, String brand) {
        List<ActivateFunctionPath> pathList = new ArrayList<>();
        if (ids == null) {
            return pathList;
        }
        try {
            DbManager okDB = getVciDB(country, brand);
            if (okDB != null) {
                // For example, "A1,B2" gives two queries, "A1" then "B2". A code that appears
                // twice in the list has its rows added twice.
                List<String> idList = Arrays.asList(ids.split(","));
                for (String id : idList) {
                    List<FunctionPathFromId> activeList = okDB.selector(FunctionPathFromId.class)
                            .where("systemCode", "=", id)
                            .findAll();
                    if (activeList != null && activeList.size() > 0) {
                        for (FunctionPathFromId cp : activeList) {
                            ActivateFunctionPath acp = new ActivateFunctionPath();
                            acp.setCaption(cp.getSystemName());
                            acp.setActionPath(cp.getVciPath());
                            acp.setCountry(country);
                            acp.setBrand(brand);
                            pathList.add(acp);
                        }
                    }
                }
                okDB.close();
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pathList;
    }

    /**
     * Reads the country, brand and model number from the caption info and requires them to be
     * non-null. Vds and scope are taken as given.
     */
    public static List<ActivateFunctionPath> getVciPathsByModelNum(ModelCaptionInfo modelCaptionInfo) {
        List<ActivateFunctionPath> pathList = new ArrayList<ActivateFunctionPath>();
        if (modelCaptionInfo.getModelNum() == null || modelCaptionInfo.getCountry() == null || modelCaptionInfo.getBrand() == null) {
            return pathList;
        }
        try {
            DbManager okDB = getVciDB(modelCaptionInfo.getCountry(), modelCaptionInfo.getBrand());
            if (okDB != null) {
                // All three conditions are joined with AND, so a row must agree on vds, scope and
                // model_num to be returned.
                List<ActivateFunctionPath> tempList = okDB.selector(ActivateFunctionPath.class)
                        .where(WhereBuilder.b("vds", "=", modelCaptionInfo.getVds())
                                .and("scope", "=", modelCaptionInfo.getScope())
                                .and("model_num", "=", modelCaptionInfo.getModelNum())
                        ).findAll();
                if (tempList != null && tempList.size() > 0) {
                    for (ActivateFunctionPath cp : tempList) {
                        cp.setCountry(modelCaptionInfo.getCountry());
                        cp.setBrand(modelCaptionInfo.getBrand());
                        pathList.add(cp);
                    }
                }
                okDB.close();
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pathList;
    }

    /**
     * 根据车型款号 从各个国家品牌车型库查询车型路径数据
     */
    public static List<ActivateFunctionPath> getVciPathsByModelNum(String vin, String modelNum, String country, String brand) {
        // The VIN must have at least 8 characters: only nulls are rejected, and the substring
        // below sits outside the try block.
        List<ActivateFunctionPath> pathList = new ArrayList<>();
        if (vin == null || modelNum == null || country == null || brand == null) {
            return pathList;
        }
        String vds = vin.substring(0, 8);
        try {
            DbManager okDB = getVciDB(country, brand);
            if (okDB != null) {
                // The list from findAll replaces pathList as is, so these rows are not tagged with
                // country and brand, and the caller gets whatever findAll returns.
                pathList = okDB.selector(ActivateFunctionPath.class)
                        .where(WhereBuilder.b("vds", "=", vds))
                        .and("model_num", "=", modelNum)
                        .findAll();
                okDB.close();
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pathList;
    }

    /**
     * 无vin码，根据车型款号 从各个国家品牌车型库查询车型路径数据
     */
    public static List<ActivateFunctionPath> getVciPathsByModelNumNoVin(String modelNum, String country, String brand) {
        List<ActivateFunctionPath> pathList = new ArrayList<>();
        if (modelNum == null || country == null || brand == null) {
            return pathList;
        }
        try {
            DbManager okDB = getVciDB(country, brand);
            if (okDB != null) {
                // Matches on model number alone. As in the VIN variant, rows come back without
                // country and brand set.
                pathList = okDB.selector(ActivateFunctionPath.class)
                        .where(WhereBuilder.b("model_num", "=", modelNum))
                        .findAll();
                okDB.close();
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pathList;
    }

    /**
     * 根据车型款号 和 scope 从各个国家品牌车型库查询车型路径数据
     */
    public static List<ActivateFunctionPath> getVciPathsByModelNumAndScope(String vin, String modelNum, String scope, String country, String brand) {
        List<ActivateFunctionPath> pathList = new ArrayList<>();
        if (vin == null || modelNum == null || scope == null || country == null || brand == null) {
            return pathList;
        }
        try {
            String vds = vin.substring(0, 8);
            DbManager okDB = getVciDB(country, brand);
            if (okDB != null) {
                // The vds and model_num conditions are built together, and the scope condition is
                // then added to the same selector, so all three must hold.
                List<ActivateFunctionPath> tempList = okDB.selector(ActivateFunctionPath.class)
                        .where(WhereBuilder.b("vds", "=", vds).and("model_num", "=", modelNum))
                        .and("scope", "=", scope)
                        .findAll();
                if (tempList != null && tempList.size() > 0) {
                    for (ActivateFunctionPath cp : tempList) {
                        cp.setCountry(country);
                        cp.setBrand(brand);
                        pathList.add(cp);
                    }
                }
                okDB.close();
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pathList;
    }

    /**
     * 无vin码，根据车型款号 和 scope 从各个国家品牌车型库查询车型路径数据
     */
    public static List<ActivateFunctionPath> getVciPathsByModelNumAndScopeNoVin(String modelNum, String scope, String country, String brand) {
        // Collects the activate logos already taken, so that for each logo only the first row is
        // kept.
        List<ActivateFunctionPath> pathList = new ArrayList<>();
        List<String> activateLogoList = new ArrayList<>();
        if (modelNum == null || scope == null || country == null || brand == null) {
            return pathList;
        }
        try {
            DbManager okDB = getVciDB(country, brand);
            if (okDB != null) {
                List<ActivateFunctionPath> tempList = okDB.selector(ActivateFunctionPath.class).where(WhereBuilder.b("model_num", "=", modelNum)).and("scope", "=", scope).findAll();
                if (tempList != null && tempList.size() > 0) {
                    for (int i = 0; i < tempList.size(); i++) {
                        ActivateFunctionPath cp = tempList.get(i);
                        // Example: rows with logos A, B, A, C give A, B, C in that order. A null
                        // logo counts as a value too, so only the first null row is kept.
                        if (!activateLogoList.contains(cp.getActivateLogo())) {  //防止重复数据
                            cp.setCountry(country);
                            cp.setBrand(brand);
                            pathList.add(cp);
                            activateLogoList.add(cp.getActivateLogo());
                        }
                    }
                }
                okDB.close();
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return pathList;
    }

    /**
     * ModelCaptionInfo
     */
    public static ModelCaptionInfo getCaptionPathsModelNum(String modelNum, String country, String brand) {
        // A blank instance is returned for a null modelNum or when the database cannot be opened.
        ModelCaptionInfo modelCaptionInfo = new ModelCaptionInfo();
        if (modelNum == null) {
            return modelCaptionInfo;
        }
        try {
            DbManager okDB = getVciDB(country, brand);
            if (okDB != null) {
                // Once the database opens, the findFirst result replaces the blank instance. That
                // result can be null, as the check below shows, and the null is passed back to the
                // caller.
                modelCaptionInfo = okDB.selector(ModelCaptionInfo.class).where("modelNum", "=", modelNum).findFirst();
                if (modelCaptionInfo != null) {
                    modelCaptionInfo.setCountry(country);
                    modelCaptionInfo.setBrand(brand);
                }
                okDB.close();
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return modelCaptionInfo;
    }

    /**
     * 车辆选择车型列表
     */
    public static List<ModelCaptionInfo> getVehicleAllModelList(String country, String brand) {
        // Stays null when the database can't be opened or a query throws, so callers must handle
        // null as well as an empty list.
        List<ModelCaptionInfo> modelList = null;
        try {
            DbManager okDB = getVciDB(country, brand);
            if (okDB != null) {
                modelList = okDB.selector(ModelCaptionInfo.class).findAll();
                if (modelList != null && modelList.size() > 0) {
                    for (ModelCaptionInfo cp : modelList) {
                        cp.setCountry(country);
                        cp.setBrand(brand);
                    }
                }
                okDB.close();
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return modelList;
    }

    /**
     * Finds every route row for the VIN prefix, runs the per-brand lookup for each row's country
     * and brand, and concatenates the results in row order.
     */
    public static List<ActivateFunctionPath> getVciPaths(String vin) {
        // Java monitors are re-entrant, so nested methods that lock the same class monitor don't
        // deadlock here. The per-brand lookup itself runs without the lock.
        synchronized (VciDBManager.class) {
            List<ActivateFunctionPath> vciPaths = new ArrayList<ActivateFunctionPath>();
            if (vin == null || vin.length() < 10) {
                return vciPaths;
            }

            try {
                DbManager dbManager = getRouteDB();
                if (dbManager != null) {
                    try {
                    String vds = vin.substring(0, 8);
                    // One VIN prefix can map to several rows, and each row can point to a
                    // different brand database.
                    List<RouteRow> rows = dbManager.selector(RouteRow.class).where("vds", "=", vds).findAll();
                    if (rows != null) {
                        for (RouteRow r : rows) {
                            List<ActivateFunctionPath> pathList = getVciPaths(vin, r.getCountry(), r.getBrand());
                            if (pathList != null) {
                                vciPaths.addAll(pathList);
                            }
                        }
                    }
                    } finally {
                        dbManager.close();
                    }
                }
            } catch (DbException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return vciPaths;
        }
    }

    /**
     * 保存数据缓存
     */
    public static boolean saveVciPaths(String country, String brand, List<ActivateFunctionPath> pathList) {
        // Writes rows into a brand database with save. Null arguments or an empty list return
        // false before the lock is taken.
        boolean result = false;
        if (country == null || brand == null || pathList == null || pathList.size() == 0) {
            return result;
        }
        synchronized (VciDBManager.class) {
            try {
                DbManager okDB = getVciDB(country, brand);
                if (okDB != null) {
                    okDB.save(pathList);
                }
                if (okDB != null) {
                    okDB.close();
                }
                // Set once no exception is thrown, including when getVciDB returned null and
                // nothing was written.
                result = true;
            } catch (DbException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Returns every RouteInfo row. The result is null when the database is missing or the query
     * fails.
     */
    public static List<RouteInfo> getRouteInfos() {
        List<RouteInfo> infoList = null;
        synchronized (VciDBManager.class) {
            try {
                DbManager dbManager = getRouteDB();
                if (dbManager != null) {
                    infoList = dbManager.selector(RouteInfo.class).findAll();
                    dbManager.close();
                }
            } catch (DbException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return infoList;
        }
    }

    /**
     * Same pattern as getRouteInfos, applied to the menu rows of the route database.
     */
    public static List<RouteMenu> getRouteMenus() {
        List<RouteMenu> infoList = null;
        synchronized (VciDBManager.class) {
            try {
                DbManager dbManager = getRouteDB();
                if (dbManager != null) {
                    infoList = dbManager.selector(RouteMenu.class).findAll();
                    dbManager.close();
                }
            } catch (DbException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return infoList;
        }
    }

    /**
     * vin 是否包含
     */
    public static RouteRow checkContainsVin(String vin) {
        // Returns the first route row whose vds equals the first 8 VIN characters, or null if none
        // exists. This accepts 8 or 9 character VINs, which getVciPaths(vin) rejects.
        RouteRow rr = null;
        if (vin == null || vin.length() < 8) {
            return rr;
        }
        String vds = vin.substring(0, 8);
        synchronized (VciDBManager.class) {
            try {
                DbManager dbManager = getRouteDB();
                if (dbManager != null) {
                    rr = dbManager.selector(RouteRow.class).where("vds", "=", vds).findFirst();
                }
                if (dbManager != null) {
                    dbManager.close();
                }
            } catch (DbException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return rr;
        }
    }

    public static void saveRouteInfos(List<RouteInfo> infoList) {
        synchronized (VciDBManager.class) {
            try {
                DbManager dbManager = getRouteDB();
                if (dbManager != null) {
                    // Clears all RouteInfo rows before saving, so the table ends up holding
                    // exactly the given list rather than a merge of old and new rows.
                    dbManager.delete(RouteInfo.class);
                    dbManager.saveOrUpdate(infoList);
                    dbManager.close();
                }
            } catch (DbException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds or replaces a single RouteInfo without clearing the others. updateDB calls this only
     * after both database steps have succeeded.
     */
    public static void saveRouteInfo(RouteInfo info) {
        synchronized (VciDBManager.class) {
            try {
                DbManager dbManager = getRouteDB();
                if (dbManager != null) {
                    dbManager.saveOrUpdate(info);
                    dbManager.close();
                }
            } catch (DbException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean saveRouteRow(RouteRow rr) {
        boolean result = false;
        synchronized (VciDBManager.class) {
            try {
                DbManager dbManager = getRouteDB();
                if (dbManager != null) {
                    // Uses save rather than saveOrUpdate, so the row is inserted as a new record.
                    dbManager.save(rr);
                }

                if (dbManager != null) {
                    dbManager.close();
                }
                result = true;
            } catch (DbException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Installs one country and brand package. It writes the unzipped activepath.db into the brand
     * folder under getPwd(), then merges the unzipped route.db into the shared one, then records
     * the RouteInfo. Any failing step returns false and skips the steps after it.
     */
    public static boolean updateDB(RouteInfo info, String unzipPath) {
        boolean result = false;
        synchronized (VciDBManager.class) {
            try {
                String country = info.getCountry();
                String brand = info.getBrand();
                // unzipPath is joined directly with the file name, so it must end with a
                // separator. For example, "upd/" gives "upd/route.db".
                String srcRoute = unzipPath + DB_ROUTE_NAME;
                String srcActive = unzipPath + DB_ACTIVE_NAME;
                String srcActiveEncrypt = getVciDBDir(country, brand) + "activepath-en.db";

                // The copy goes to a temporary file next to the live database. A failed copy
                // therefore returns before the live activepath.db is touched.
                boolean copyFlag = DBUtils.copyDataBase(srcActive, "", srcActiveEncrypt, getPwd());
                String dstActive = getVciDBPath(country, brand);
                if (!copyFlag) {  //加密失败
                    return result;
                }
                // The live file is deleted first and the temporary copy is then renamed onto its
                // path. From here on the new brand database is in place even if the route merge
                // fails.
                FileUtils.deleteFile(dstActive);
                FileUtils.renameTo(srcActiveEncrypt, dstActive);

                // mergeRouteDB locks the same class monitor again, which works because the lock is
                // already held by this thread.
                copyFlag = mergeRouteDB(country, brand, srcRoute);
                if (!copyFlag) {
                    return result;
                }
                saveRouteInfo(info);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * Attaches the unzipped route database as sourceLib on the open route connection, so both
     * merges can copy rows across with plain SQL. Returns true only when both merges succeeded.
     */
    public static boolean mergeRouteDB(String country, String brand, String routePath) {
        boolean result = false;
        synchronized (VciDBManager.class) {
            DbManager dbManager = null;
            try {
                dbManager = getRouteDB();
                SQLiteDatabase srcDatabase = dbManager.getDatabase();
                // The routePath is placed inside single quotes in the SQL text, so the attached
                // tables are reached as sourceLib.<table> in both merge methods.
                String attachSql = String.format("attach '%s' as sourceLib key '%s';", routePath, "");
                srcDatabase.execSQL(attachSql);
                // Both merges run in this one transaction, so the deletes and inserts for the menu
                // and route tables commit or roll back together.
                srcDatabase.beginTransaction();
                boolean menuFlag = mergeRouteMenu(srcDatabase, country, brand);
                boolean flag = mergeRoute(srcDatabase, country, brand);
                // Unless both merges succeed the transaction is never marked successful, and
                // endTransaction then rolls back any rows deleted or inserted so far.
                if (menuFlag && flag) {
                    srcDatabase.setTransactionSuccessful();
                }
                srcDatabase.endTransaction();
                // The detach runs after the transaction has ended, and before the database is
                // closed.
                String detachSql = String.format("Detach '%s';", "sourceLib");
                srcDatabase.execSQL(detachSql);
                srcDatabase.close();
                result = (flag && menuFlag) ? true : false;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs even when the attach or a merge throws, so the manager is always released.
                if (dbManager != null) {
                    try {
                        dbManager.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }
    }

    /**
     * Replaces one country and brand's rows in the shared route table with the rows of the
     * attached sourceLib.route. It returns false on any exception so that mergeRouteDB rolls back.
     */
    public static boolean mergeRoute(SQLiteDatabase db, String country, String brand) {
        boolean result = true;
        try {
            boolean flag = DBUtils.isTableExist(db, TABLE_ROUTE);
            if (flag) {
                String sql = String.format("delete from %s where %s=?;", TABLE_ROUTE, "name");
                // Rows are keyed by a single name column in the form country_brand. For example,
                // "CN" and "VW" delete the rows named "CN_VW".
                db.execSQL(sql, new Object[]{country + "_" + brand});
                // SELECT * copies every row of the source table, and the columns must line up in
                // count and order with the local table.
                sql = String.format("insert into %s select * from sourceLib.%s ;", TABLE_ROUTE, TABLE_ROUTE);
                db.execSQL(sql);
            } else {
                // On first install the table is created from the source. CREATE TABLE AS copies
                // columns and data but no keys or indexes.
                String sql = String.format("CREATE TABLE if not exists '%s' AS SELECT * FROM sourceLib.'%s'", TABLE_ROUTE, TABLE_ROUTE);
                db.execSQL(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * 合并车系车型列表
     */
    private static boolean mergeRouteMenu(SQLiteDatabase db, String country, String brand) {
        // Same replace-or-create steps as mergeRoute, applied to the menu table.
        boolean result = true;
        try {
            boolean isExist = DBUtils.isTableExist(db, TABLE_ROUTE_MENU);
            if (isExist) {
                // Unlike the route table, menu rows are matched on two separate columns, znCountry
                // and znBrand, against the plain country and brand values.
                String sql = String.format("delete from %s where %s=? and %s=?;", TABLE_ROUTE_MENU, "znCountry", "znBrand");
                db.execSQL(sql, new Object[]{country, brand});
                sql = String.format("insert into %s select * from sourceLib.%s ;", TABLE_ROUTE_MENU, TABLE_ROUTE_MENU);
                db.execSQL(sql);
            } else {
                String sql = String.format("CREATE TABLE if not exists '%s' AS SELECT * FROM sourceLib.'%s'", TABLE_ROUTE_MENU, TABLE_ROUTE_MENU);
                db.execSQL(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
