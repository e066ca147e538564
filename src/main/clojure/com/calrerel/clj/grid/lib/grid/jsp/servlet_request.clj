(ns com.calrerel.clj.grid.lib.grid.jsp.servlet-request
  "Implementation of jsp.ServletRequest: a request for rendering a page with no HTTP
  exchange behind it. Its path is that of the javax.servlet.include.* attributes, its
  parameters those of the query string; it has no headers, cookies, body, user or address."
  (:import (java.net URLDecoder)
           (java.util Collections)
           (javax.servlet DispatcherType)
           (com.calrerel.clj.grid.lib.grid.jsp Session)))

(defn -init [] [[] (atom {})])

(defn -postConstructHandler [this]
  (swap! (.state this) assoc :attributes {} :session nil))

(defn -setContext [this context]
  (swap! (.state this) assoc :context context))

(defn -getContext [this]
  (:context @(.state this)))

(defn -getServletContext [this]
  (.getServletContext (-getContext this)))

;; attributes

(defn -getAttribute [this name]
  (get-in @(.state this) [:attributes name]))

(defn -removeAttribute [this name]
  (swap! (.state this) update :attributes dissoc name))

(defn -setAttribute [this name value]
  (if (nil? value)
    (-removeAttribute this name)
    (swap! (.state this) assoc-in [:attributes name] value)))

(defn -getAttributeNames [this]
  (Collections/enumeration (vec (keys (:attributes @(.state this))))))

;; path

(defn- include-attribute [this name]
  (-getAttribute this (str "javax.servlet.include." name)))

(defn -getServletPath [this]
  (or (include-attribute this "servlet_path") ""))

(defn -getPathInfo [this]
  (include-attribute this "path_info"))

(defn -getQueryString [this]
  (include-attribute this "query_string"))

(defn -getContextPath [this]
  (or (include-attribute this "context_path") ""))

(defn -getRequestURI [this]
  (or (include-attribute this "request_uri")
      (str (-getContextPath this) (-getServletPath this) (-getPathInfo this))))

(defn -getMethod [this] "GET")

(defn -getDispatcherType [this] DispatcherType/INCLUDE)

;; parameters

(defn- parameters
  "The query string's parameters, URL-decoded as UTF-8: name -> vector of values."
  [this]
  (reduce (fn [params ^String pair]
            (let [[name value] (map #(URLDecoder/decode ^String % "UTF-8") (.split pair "=" 2))]
              (update params name (fnil conj []) (or value ""))))
          {}
          (remove empty? (some-> ^String (-getQueryString this) (.split "&")))))

(defn -getParameter [this name]
  (first (get (parameters this) name)))

(defn -getParameterValues [this name]
  (some->> (get (parameters this) name) (into-array String)))

(defn -getParameterNames [this]
  (Collections/enumeration (vec (keys (parameters this)))))

(defn -getParameterMap [this]
  (into {} (for [[name values] (parameters this)] [name (into-array String values)])))

;; dispatch

(defn -getRequestDispatcher [this ^String path]
  (.getRequestDispatcher
   (-getServletContext this)
   (if (.startsWith path "/")
     path
     (let [current (str (-getServletPath this) (-getPathInfo this))]
       (str (subs current 0 (max 0 (.lastIndexOf current "/"))) "/" path)))))

;; session

(defn -getSession
  ([this] (-getSession this true))
  ([this create]
   (or (:session @(.state this))
       (when create
         ;; reading its creation time fixes it at the moment the session is made
         (:session (swap! (.state this) update :session #(or % (doto (Session.) .getCreationTime))))))))

;; character encoding

(defn -setCharacterEncoding [this encoding]
  (swap! (.state this) assoc :character-encoding encoding))

(defn -getCharacterEncoding [this]
  (:character-encoding @(.state this)))
