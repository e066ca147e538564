(ns com.calrerel.clj.grid.lib.grid.servlet.clj-servlet
  "Implementation of servlet.CljServlet: evaluates the application's .clj files as pages."
  (:require [clojure.java.io :as io]
            [com.calrerel.clj.grid.lib.grid.servlet.default-servlet :refer [request-path file-resource]])
  (:import (javax.servlet.http HttpServletRequest HttpServletResponse)))

(def ^:dynamic *request* "The request of the page being evaluated." nil)
(def ^:dynamic *response* "The response of the page being evaluated." nil)

(defn -cl-init [] [[] (atom {})])

(defn -doGet [this ^HttpServletRequest request ^HttpServletResponse response]
  (let [^String path (request-path request)
        url (and (.endsWith path ".clj") (file-resource (.getServletContext this) path))]
    (if url
      (do (.setContentType response "text/html;charset=utf-8")
          (binding [*out* (.getWriter response)
                    *request* request
                    *response* response
                    *ns* *ns*]
            (in-ns (symbol (str "page" (.replace path \/ \.))))
            (refer-clojure)
            (with-open [reader (io/reader url)]
              (load-reader reader))
            (flush)))
      (.sendError response HttpServletResponse/SC_NOT_FOUND))))

(defn -doPost [this request response]
  (-doGet this request response))
